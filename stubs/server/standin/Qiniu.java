// Stand-in for Qiniu's upload service (the form upload of the zone-0 hosts the app's Qiniu SDK posts trip recordings to).
package standin;

import static standin.Store.*;

import com.sun.net.httpserver.HttpExchange;
import java.nio.charset.StandardCharsets;
import java.util.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for Qiniu's upload service, which cannot be had: https://upload.qiniup.com and the other
 * zone-0 upload hosts (stubs/hosts maps them to 127.0.0.3). A form upload (POST multipart: token,
 * key, file) with an upload token that the backend issued (/qiniu/getToken: access key, the
 * URL-safe Base64 HMAC-SHA1 of the encoded put policy, the encoded policy {scope, deadline}) is
 * stored under its key; the reply is {hash, key} with an X-Reqid header, as Qiniu answers.
 * A bad or expired token gets 401, a missing file 400, each {error}.
 */
final class Qiniu {
    static final String ACCESS_KEY = "stand-in", SECRET_KEY = "stand-in-secret", BUCKET = "driver-recordings";

    /** An upload token for the bucket, valid for an hour. */
    static String token() {
        String policy = b64(GSON.toJson(m("scope", BUCKET, "deadline", now() + 3600)).getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(policy) + ":" + policy;
    }
    static String b64(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }
    static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    /** Why the token is refused, or null. */
    static String refused(String token) {
        String[] t = token == null ? new String[0] : token.split(":");
        if (t.length != 3 || !t[0].equals(ACCESS_KEY) || !t[1].equals(sign(t[2]))) return "bad token";
        Map<?, ?> policy;
        try { policy = GSON.fromJson(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8), Map.class); }
        catch (RuntimeException e) { return "bad token"; }
        return ((Number) policy.get("deadline")).longValue() < now() ? "expired token" : null;
    }

    static void serve(HttpExchange x) {
        try (x) {
            byte[] body = x.getRequestBody().readAllBytes();
            Map<String, String> f = new HashMap<>();
            byte[][] file = {null}; String[] type = {null};
            String ct = Objects.requireNonNullElse(x.getRequestHeaders().getFirst("Content-Type"), "");
            if (ct.startsWith("multipart/")) StandInServer.multipart(body, ct, f, file, type);
            int status; Object reply;
            synchronized (LOCK) {
                String why = refused(f.get("token"));
                if (!x.getRequestMethod().equals("POST") || why != null) { status = 401; reply = m("error", why == null ? "bad token" : why); }
                else if (file[0] == null) { status = 400; reply = m("error", "file is empty"); }
                else {
                    String key = f.getOrDefault("key", digest("SHA-1", file[0]));
                    uploads.put(key, file[0]);
                    status = 200; reply = m("hash", b64(java.security.MessageDigest.getInstance("SHA-1").digest(file[0])), "key", key);
                }
            }
            x.getResponseHeaders().set("X-Reqid", digits(16));
            StandInServer.send(x, status, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
