package com.Renvivex.xxdj;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xgr.alipay.alipay.AlipayInfoImpl;

import java.io.IOException;

import app.heartbeat.CodeGenerator;
import app.net.HttpClientHelper;
import app.util.PrefsUtil;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The tests' side door to the stand-in server: the platform's and the customer's admin paths, and
 * the app's own API called the way the app calls it (for a state a test starts from).
 */
public final class Backend {

    /** POSTs the form (name, value, ...) to a URL with the app's headers; the reply's envelope. */
    public static JsonObject post(String url, String token, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(url).post(body.build())
                .addHeader("token", token).addHeader("hash-key", CodeGenerator.getInstance().generateCode())
                .addHeader("platform", "android").addHeader("app-version", "1.0.0").addHeader("port", "driver")
                .addHeader("registration-id", "").addHeader("city-tag", "CHANGCHUN").build();
        try (Response response = HttpClientHelper.Companion.getOrCreateClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(url, e);
        }
    }

    public static JsonObject admin(String path, String... form) {
        return post("https://service.example/stub/" + path, "", form);
    }

    /** Registers a driver with an SMS code, as the registration screen does; its token. */
    public static String registerDriver(String phone) {
        post("https://common.example/msg/sendMsg", "", "phone", phone, "code_mode", "register_phone_driver");
        String code = admin("sms", "phone", phone).getAsJsonObject("data").get("code").getAsString();
        return post("https://service.example/welcome/registersubmit", "", "phone", phone, "v_code", code)
                .getAsJsonObject("data").get("access_token").getAsString();
    }

    /**
     * Registers a driver and signs it for 30 days as the signing screen does: the app's signing
     * call with Alipay, paid by the tests' paying app. Its token.
     */
    public static String signedDriver(String phone) {
        String token = registerDriver(phone);
        JsonObject pay = post("https://service.example/signing/driverSigningSubmit", token, "day_num", "30", "pay_channel", "alipay_mode")
                .getAsJsonObject("data");
        AlipayInfoImpl order = new AlipayInfoImpl();
        order.setOrderInfo(pay.get("parameter").getAsString());
        String refused = PayingApp.paid(order);
        if (refused != null) {
            throw new IllegalStateException(refused);
        }
        return token;
    }

    /**
     * On a cleared server a new driver registers, and the app holds its login (privacy read,
     * token); the temporary password the server gave it.
     */
    public static String logIn(Context app, String phone) {
        admin("reset");
        post("https://common.example/msg/sendMsg", "", "phone", phone, "code_mode", "register_phone_driver");
        String code = admin("sms", "phone", phone).getAsJsonObject("data").get("code").getAsString();
        JsonObject data = post("https://service.example/welcome/registersubmit", "", "phone", phone, "v_code", code).getAsJsonObject("data");
        PrefsUtil.putBoolean(app, "isReadPrivacy", true);
        PrefsUtil.putString(app, "token", data.get("access_token").getAsString());
        return data.get("linshi_password").getAsString();
    }
}
