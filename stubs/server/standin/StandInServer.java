// Stand-in for the driver app's unreachable backend (HTTPS API, WebSocket, Alipay card check): entry point and transport.
package standin;

import static standin.Store.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the driver app's backend, which cannot be had: the HTTPS API on
 * https://service.example and https://common.example (every path of app/driver/api/DriverApi.kt),
 * the WebSocket wss://socket.example/ws?token=&lt;token&gt;&amp;port=driver (ws_mode messages), and the
 * Alipay card-BIN check https://ccdcapi.alipay.com/validateAndCacheCardInfo.json (answered from a
 * small BIN table), and Qiniu's upload hosts (Qiniu.java). Everything is kept in memory for the life of the process and computed from the
 * requests: drivers, SMS codes, tokens, profile, verification, signing, wallet and insurance
 * balance, bank cards, withdrawals, bills, notices, messages, designated orders and errands (dispatch,
 * grab, every step, fare from distance and time, payment, cancellation, refund), ratings, campaigns.
 * Payments through Alipay or WeChat are recorded and stay unpaid.
 *
 * Start: java -cp target/test-classes:&lt;class path&gt; standin.StandInServer, as root (port 443).
 * HTTPS listens on 127.0.0.1:443, the WebSocket (wss) on 127.0.0.2:443, Qiniu on 127.0.0.3:443; stubs/hosts maps the names
 * there. (The JDK ends TLS for the WebSocket and pipes it to Java-WebSocket on a free 127.0.0.2 port.) Key store: system property stub.keystore (default target/stub-server.p12, password
 * changeit; build-tools/stub-cert.sh makes it). Prints "stand-in server ready" once both listen, and
 * exits when its standard input reaches end of file.
 *
 * HTTP: POST form (or multipart for /qiniu/upload) with the headers token, hash-key, platform,
 * app-version, registration-id, port, city-tag; reply {code, msg, data} (200 ok, 102 refused, 402 bad
 * field, 404 unknown entity, 1001 bad token), list replies add a top-level count. hash-key is checked
 * as app/heartbeat/CodeGenerator.java makes it, within 5 minutes of the server time
 * (/system/systemTimestamp, the card check and /stub/ are exempt).
 *
 * Admin paths (https://service.example/stub/..., POST form, same envelope, no token or hash-key):
 *   /stub/reset                       clear all state
 *   /stub/sms            phone [code_mode]   the last code "sent" to the phone (code_mode: register_phone_driver,
 *                                     reset_password_driver, old_phone_driver, new_phone_driver, legwork_pt_code)
 *   /stub/order          phone [name] start_name start_coordinate(lng,lat) [end_name end_coordinate]
 *                        [order_mode_code=OM01|OM02] [remarks] [city_code=220100] [platform=consumer|platform]
 *                        [order_tag] [company=1] [vip=1] [driver=phone]   a customer's designated order, offered to listening
 *                                     drivers, or assigned by the platform to the driver (accepted, status 1)
 *   /stub/errand         send_name send_phone [send_sex] receive_name receive_phone [receive_sex] start_name
 *                        start_coordinate end_name end_coordinate [category] [weight] [bonus] [real_price]
 *                        [remarks] [city_code] [estimate_minutes=60]   a paid errand, offered to listening drivers
 *   /stub/cancelOrder    order_code [remarks]     the customer cancels (driver gets orderCancel)
 *   /stub/takeBackOrder  order_code [remarks]     the platform takes the order back (orderTakeBack) and offers it again
 *   /stub/cancelErrand   legwork_order_code [remarks]   the sender cancels (legworkOrderCancel)
 *   /stub/verify         phone|driver_code pass=1|0 [remarks]   review the driver's verification
 *   /stub/bankCard       driver_bank_card_code pass=1|0 [remarks]   review a bank card
 *   /stub/cash           driver_cash_code pass=1|0 [remarks]   review a withdrawal (refused: money back)
 *   /stub/notice         title content [top=1] [city_code]   publish a notice
 *   /stub/advert         advert_key(driver_start_page|driver_index_bottom|driver_mine_bottom) name
 *                                     publish an advert (a rich-text page with a cover picture)
 *   /stub/push           phone|driver_code title content   a message to one driver
 *   /stub/release        app_version(digits of the version name) app_url remarks   publish a new app release
 *   /stub/carPhoto       is_true=1|0   drivers must (1) or need not (0) photograph the car before the trip
 *   /stub/clock          seconds   the server's clock runs that many seconds ahead of this machine's
 *   /stub/drop           phone|driver_code   the network drops the driver's WebSocket
 *   /stub/driver         phone|driver_code   what the backend knows of the driver: online, last position (lat, lng),
 *                                     registration_id, recordings filed with its orders
 *   /stub/assess         order_code star_point(1-5) [remarks] [labels=AL01,AL02...]   the customer rates a finished order
 *   /stub/paid           code   tests only: the tests' paying app reports an Alipay / WeChat payment
 *                                     (out_trade_no / prepayid) paid; what it paid for is carried out
 * Resources (GET): /stub/img/&lt;hash&gt; (uploaded images), /stub/qrcode/&lt;driver_code&gt; (the scan-order link).
 */
public final class StandInServer {
    static final Set<String> NO_HASH = Set.of("/system/systemtimestamp", "/validateandcachecardinfo.json");

    public static void main(String[] args) {
        try { start(); } catch (Exception e) { System.err.println("stand-in server failed: " + e); System.exit(1); }
    }
    static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        synchronized (LOCK) { reset(); }
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) { ks.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509"); kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS"); ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", StandInServer::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        HttpsServer qiniu = HttpsServer.create(new InetSocketAddress("127.0.0.3", 443), 50);
        qiniu.setHttpsConfigurator(new HttpsConfigurator(ssl));
        qiniu.createContext("/", Qiniu::serve);
        qiniu.setExecutor(Executors.newCachedThreadPool());
        qiniu.start();
        // The WebSocket: Java-WebSocket speaks plain ws on a free port of 127.0.0.2, and TLS for
        // wss://socket.example (127.0.0.2:443) is ended in front of it by the JDK's SSLServerSocket
        // (with Java-WebSocket 1.5.1's own TLS channel, DefaultSSLWebSocketServerFactory, 20-50% of wss
        // connections stalled after the handshake, with OkHttp, Java-WebSocket and JDK clients alike).
        CountDownLatch up = new CountDownLatch(1);
        Ws ws = new Ws(new InetSocketAddress("127.0.0.2", 0), up);
        ws.start();
        if (!up.await(30, TimeUnit.SECONDS)) { System.err.println("stand-in websocket server did not start"); System.exit(1); }
        ServerSocket front = ssl.getServerSocketFactory().createServerSocket(443, 50, InetAddress.getByName("127.0.0.2"));
        daemon(() -> { while (true) { Socket c = front.accept(); daemon(() -> { try { ((SSLSocket) c).startHandshake(); Socket b = new Socket("127.0.0.2", ws.getPort()); pipe(c, b); pipe(b, c); } catch (Exception e) { c.close(); } }); } });
        System.out.println("stand-in server ready");
        System.out.flush();
        while (System.in.read() != -1) { }
        System.exit(0);
    }

    interface Job { void run() throws Exception; }
    static void daemon(Job j) { Thread t = new Thread(() -> { try { j.run(); } catch (Exception ignored) { } }); t.setDaemon(true); t.start(); }
    static void pipe(Socket from, Socket to) { daemon(() -> { try (from; to) { from.getInputStream().transferTo(to.getOutputStream()); } }); }

    static void serve(HttpExchange x) {
        try (x) {
            String path = x.getRequestURI().getPath(), lp = path.toLowerCase(Locale.ROOT);
            if (lp.startsWith("/stub/img/") || lp.startsWith("/stub/qrcode/")) { resource(x, path); return; }
            byte[] body = x.getRequestBody().readAllBytes();
            Map<String, String> f = new HashMap<>(), h = new HashMap<>();
            form(x.getRequestURI().getRawQuery(), f);
            for (String k : List.of("token", "hash-key", "platform", "app-version", "registration-id", "port", "city-tag"))
                if (x.getRequestHeaders().getFirst(k) != null) h.put(k, x.getRequestHeaders().getFirst(k));
            String type = Objects.requireNonNullElse(x.getRequestHeaders().getFirst("Content-Type"), "");
            byte[][] file = {null}; String[] fileType = {null};
            if (type.startsWith("multipart/")) multipart(body, type, f, file, fileType); else form(new String(body, StandardCharsets.UTF_8), f);
            Object reply;
            synchronized (LOCK) {
                Api api = new Api(lp, f, h, file[0], fileType[0]);
                try {
                    if (!NO_HASH.contains(lp) && !lp.startsWith("/stub/") && !hashOk(h.get("hash-key"))) throw fail(102, "请求校验失败，请校准手机时间");
                    if (!Api.OPEN.contains(lp) && !lp.startsWith("/stub/") && !NO_HASH.contains(lp)) api.auth();
                    Object data = api.call();
                    if (data instanceof Api.Raw raw) reply = raw.body();
                    else if (data instanceof Api.Paged p) reply = m("code", 200, "msg", "success", "count", p.count(), "data", p.rows());
                    else reply = m("code", 200, "msg", "success", "data", data);
                } catch (Fail e) {
                    if (e.code == 0) { x.sendResponseHeaders(404, -1); return; }
                    reply = m("code", e.code, "msg", e.getMessage(), "data", null);
                }
            }
            send(x, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(x, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        }
    }
    static void resource(HttpExchange x, String path) throws Exception {
        String key = path.substring(path.lastIndexOf('/') + 1);
        byte[] b; String type;
        synchronized (LOCK) {
            if (path.toLowerCase(Locale.ROOT).startsWith("/stub/img/")) { b = images.get(key); type = imageTypes.get(key); }
            else { b = drivers.containsKey(key) ? ("driver_code=" + key).getBytes(StandardCharsets.UTF_8) : null; type = "text/plain;charset=utf-8"; }
        }
        if (b == null) x.sendResponseHeaders(404, -1); else send(x, 200, type, b);
    }
    static void send(HttpExchange x, int status, String type, byte[] b) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }
    static void form(String s, Map<String, String> f) {
        if (s == null || s.isEmpty()) return;
        for (String p : s.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
    }
    /** multipart/form-data: text parts go to the form, the part named "file" to file[0]. */
    static void multipart(byte[] body, String type, Map<String, String> f, byte[][] file, String[] fileType) {
        String b = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split("--" + java.util.regex.Pattern.quote(b))) {
            int e = part.indexOf("\r\n\r\n");
            if (e < 0) continue;
            String head = part.substring(0, e), name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            String data = part.substring(e + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (head.contains("filename=")) {
                file[0] = data.getBytes(StandardCharsets.ISO_8859_1);
                fileType[0] = head.replaceAll("(?s).*Content-Type:\\s*([^\\r\\n]+).*", "$1").trim();
                if (fileType[0].equals(head.trim()) || fileType[0].equals("image/jpg")) fileType[0] = "image/jpeg";
            } else f.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
    /**
     * CodeGenerator: four index digits, the last two digits of t, and the md5(md5(t + key)) characters at
     * those indexes, t being the (server-adjusted) unix seconds.
     */
    static boolean hashOk(String k) {
        if (k == null || !k.matches("\\d{6}[0-9a-fA-F]{4}")) return false;
        int tail = Integer.parseInt(k.substring(4, 6));
        for (long t = now() - 300; t <= now() + 300; t++) {
            if (t % 100 != tail) continue;
            String md = md5(md5(t + "SHARED_KEY_PLACEHOLDER"));
            boolean ok = true;
            for (int i = 0; i < 4 && ok; i++) ok = Character.toLowerCase(k.charAt(6 + i)) == md.charAt(k.charAt(i) - '0');
            if (ok) return true;
        }
        return false;
    }
}
