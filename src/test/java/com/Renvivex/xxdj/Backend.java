package com.Renvivex.xxdj;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xgr.alipay.alipay.AlipayInfoImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.heartbeat.CodeGenerator;
import app.net.HttpClientHelper;
import app.socket.SocketClient;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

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

    /** What the backend knows of the driver (/stub/driver): online, lat, lng, registration_id, recordings. */
    public static JsonObject driver(String phone) {
        return admin("driver", "phone", phone).getAsJsonObject("data");
    }

    /**
     * Plays an earlier run of the driver's app on the WebSocket: sends the frames one by one, each
     * after the server's reply to the one before, then closes; the replies.
     */
    public static List<JsonObject> socket(String token, String... frames) {
        BlockingQueue<JsonObject> replies = new LinkedBlockingQueue<>();
        WebSocket ws = HttpClientHelper.Companion.getOrCreateClient().newWebSocket(new Request.Builder().url(SocketClient.URL + token).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        replies.add(JsonParser.parseString(text).getAsJsonObject());
                    }
                });
        List<JsonObject> out = new ArrayList<>();
        try {
            for (String frame : frames) {
                ws.send(frame);
                out.add(replies.poll(5, TimeUnit.SECONDS));
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            ws.close(1000, null);
        }
        return out;
    }
}
