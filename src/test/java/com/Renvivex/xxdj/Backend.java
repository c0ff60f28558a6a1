package com.Renvivex.xxdj;

import android.content.Context;

import com.Renvivex.xxdj.json.JsonTokenDetails;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xgr.alipay.alipay.AlipayInfoImpl;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.heartbeat.CodeGenerator;
import app.net.HttpClientHelper;
import app.socket.SocketClient;
import app.util.PrefsUtil;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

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

    /** Registers a driver and changes its temporary password to password, as the password screen does; its token. */
    public static String registerDriver(String phone, String password) {
        post("https://common.example/msg/sendMsg", "", "phone", phone, "code_mode", "register_phone_driver");
        String code = admin("sms", "phone", phone).getAsJsonObject("data").get("code").getAsString();
        JsonObject data = post("https://service.example/welcome/registersubmit", "", "phone", phone, "v_code", code).getAsJsonObject("data");
        String token = data.get("access_token").getAsString();
        post("https://service.example/mine/editPasswordSubmit", token, "password", data.get("linshi_password").getAsString(), "new_password", password);
        return token;
    }

    /**
     * Registers a driver and signs it for 30 days as the signing screen does: the app's signing
     * call with Alipay, paid by the tests' paying app. Its token.
     */
    public static String signedDriver(String phone) {
        String token = registerDriver(phone);
        paid(post("https://service.example/signing/driverSigningSubmit", token, "day_num", "30", "pay_channel", "alipay_mode"));
        return token;
    }

    /** Recharges the driver's balance as the recharge screen does: Alipay, paid by the tests' paying app. */
    public static void recharge(String token, String amount) {
        paid(post("https://service.example/mine/rechargeBalance", token, "amount", amount, "pay_channel", "alipay_mode"));
    }

    /** Pays the Alipay payment of the app's reply with the tests' paying app. */
    private static void paid(JsonObject reply) {
        AlipayInfoImpl order = new AlipayInfoImpl();
        order.setOrderInfo(reply.getAsJsonObject("data").get("parameter").getAsString());
        String refused = PayingApp.paid(order);
        if (refused != null) {
            throw new IllegalStateException(refused);
        }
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

    /**
     * A driver (signed or not) whose verification the platform approved: its papers sent through
     * the app's upload and verification calls, then passed on /stub/verify. Its token.
     */
    public static String verifiedDriver(String phone, boolean signed) {
        String token = signed ? signedDriver(phone) : registerDriver(phone);
        submitVerify(token);
        admin("verify", "phone", phone, "pass", "1");
        return token;
    }

    /** Sends the driver's verification papers (a picture uploaded as the app uploads) for review. */
    public static void submitVerify(String token) {
        byte[] png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        Request upload = new Request.Builder().url("https://common.example/qiniu/upload")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("port", "driver")
                        .addFormDataPart("file", "card.png", RequestBody.create(png, MediaType.get("image/jpg"))).build())
                .addHeader("token", token).addHeader("hash-key", CodeGenerator.getInstance().generateCode())
                .addHeader("platform", "android").addHeader("port", "driver").build();
        String hash;
        try (Response response = HttpClientHelper.Companion.getOrCreateClient().newCall(upload).execute()) {
            hash = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("img_hash").getAsString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        post("https://service.example/verify/addDriverVerifySubmit", token, "real_name", "王师傅", "id_card", "220102199001011234",
                "driver_card_mode", "C1", "driver_time", "2015-06-01", "remarks", "", "id_card_portrait_hash", hash,
                "id_card_china_hash", hash, "driver_card_hash", hash, "id_card_hold_hash", hash);
    }

    /**
     * A driver registered on a cleared server and logged in on the app: its login, and its
     * details as the main screens keep them (logInAs). The token.
     */
    public static String loggedIn(Context app, String phone) {
        logIn(app, phone);
        return logInAs(app, PrefsUtil.getString(app, "token"));
    }

    /**
     * The app holds the driver's login: the token, and the driver's details as the main screens
     * keep them after their tokenDetails (TOKEN_DE, and the user prefs). The token.
     */
    public static String logInAs(Context app, String token) {
        PrefsUtil.putString(app, "token", token);
        JsonTokenDetails.DataBean d = new Gson().fromJson(post("https://service.example/mine/tokenDetails", token), JsonTokenDetails.class).getData();
        PrefsUtil.putTokenDetail(app, "TOKEN_DE", d.toString());
        PrefsUtil.putString(app, "userName", d.getName());
        PrefsUtil.putString(app, "userPhone", d.getPhone());
        PrefsUtil.putString(app, "userSex", d.getSex().getAlias());
        PrefsUtil.putString(app, "userCity", d.getCity().getArea());
        return token;
    }

    /**
     * The driver's app serves orders for the customer over the WebSocket, as the order screens
     * send them: the first grabbed from the customer's order, the others created by the driver for
     * the customer; each through the trip to its end, then paid by the customer in the pay mode
     * (offline: cash), or left awaiting the choice when it is null. Their codes.
     */
    public static List<String> servedOrders(String token, String customer, int count, String payMode) {
        BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        WebSocketClient socket = new WebSocketClient(URI.create("wss://socket.example/ws?port=driver&token=" + token)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String text) {
                frames.add(JsonParser.parseString(text).getAsJsonObject());
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception e) {
            }
        };
        List<String> codes = new ArrayList<>();
        try {
            socket.connectBlocking(10, TimeUnit.SECONDS);
            String at = "\"lat\":\"43.8868\",\"lng\":\"125.3245\"";
            socket.send("{\"ws_mode\":\"driverListen\",\"status\":\"1\"," + at + "}");
            frame(frames, "driverListen", "success");
            admin("order", "phone", customer, "start_name", "人民广场", "start_coordinate", "125.3245,43.8868",
                    "end_name", "长春站", "end_coordinate", "125.3300,43.9050");
            frame(frames, "newOrder", "wait");
            socket.send("{\"ws_mode\":\"orderRob\",\"priority_mode\":\"0\"}");
            codes.add(frame(frames, "orderRob", "success").getAsJsonObject("data").get("order_code").getAsString());
            while (true) {
                String code = "\"order_code\":\"" + codes.get(codes.size() - 1) + "\"," + at;
                socket.send("{\"ws_mode\":\"orderOnWay\"," + code + "}");
                frame(frames, "orderOnWay_init", "success");
                socket.send("{\"ws_mode\":\"orderFinish\"," + code + "}");
                frame(frames, "orderFinish", "success");
                if (payMode != null) {
                    socket.send("{\"ws_mode\":\"orderChoosePay\",\"pay_mode\":\"" + payMode + "\"," + code + "}");
                    frame(frames, "orderChoosePay", "success");
                }
                if (codes.size() == count) {
                    return codes;
                }
                socket.send("{\"ws_mode\":\"driverNewOrder\",\"order_mode_code\":\"OM01\",\"phone\":\"" + customer
                        + "\",\"start_name\":\"人民广场\",\"start_coordinate\":\"125.3245,43.8868\",\"end_name\":\"长春站\",\"end_coordinate\":\"125.3300,43.9050\"," + at + "}");
                codes.add(frame(frames, "driverNewOrder", "success").getAsJsonObject("data").get("order_code").getAsString());
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            socket.close();
        }
    }

    /** The next frame of the mode with the code, skipping the server's other frames. */
    private static JsonObject frame(BlockingQueue<JsonObject> frames, String mode, String code) throws InterruptedException {
        for (JsonObject f; (f = frames.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (mode.equals(f.get("ws_mode").getAsString()) && code.equals(f.get("ws_code").getAsString())) {
                return f;
            }
            if (mode.equals(f.get("ws_mode").getAsString()) && !"wait".equals(f.get("ws_code").getAsString())) {
                throw new IllegalStateException(mode + ": " + f);
            }
        }
        throw new IllegalStateException("no " + mode + " frame");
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
