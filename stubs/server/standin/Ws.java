// Stand-in for the backend's WebSocket (ws_mode messages): listening, dispatch, grabbing, the order and errand steps.
package standin;

import static standin.Store.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the driver backend's WebSocket (wss://socket.example/ws?token=...&port=driver):
 * listening, heartbeats with live billing, dispatch and grabbing of designated orders and errands,
 * and every step of both through payment, cancellation and refund. Frames in are flat JSON objects
 * with ws_mode; frames out are {ws_mode, ws_code, msg, data}.
 */
final class Ws extends WebSocketServer {
    static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; });
    static final String[] PHASE = {"normal", "normal", "go_way_driver", "wait_driver", "on_way_order", "wait_order", "normal"};
    static final String[] STEP = {"", "driverLink", "driverGoWay", "driverWait", "orderOnWay", "orderWait", "orderFinish"};
    /** Milliseconds between the first grab of an order and the choice of its driver. */
    static final int GRAB_WINDOW_MS = 1000;
    final CountDownLatch up;

    Ws(InetSocketAddress a, CountDownLatch up) { super(a); this.up = up; setReuseAddr(true); }

    // ---------------------------------------------------------------- sending
    static void send(WebSocket c, String mode, String code, String msg, Object data) {
        if (c != null && c.isOpen()) c.send(GSON.toJson(m("ws_mode", mode, "ws_code", code, "msg", msg, "data", data)));
    }
    static void send(Driver d, String mode, String code, String msg, Object data) { send(d.conn, mode, code, msg, data); }
    /** Ends the driver's socket with a logout message (token revoked elsewhere). */
    static void kick(Driver d, String msg) { if (d.conn != null) { send(d, "link", "logout", msg, null); close(d); } }
    static void close(Driver d) { listen(d, 0, 0); if (d.conn != null) { closeLater(d.conn); d.conn = null; } }
    /** Closes outside LOCK: WebSocketImpl.close holds the connection's monitor while it calls onClose, which takes LOCK. */
    static void closeLater(WebSocket c) { TIMER.execute(c::close); }

    // ---------------------------------------------------------------- connection
    @Override public void onStart() { up.countDown(); }
    @Override public void onError(WebSocket c, Exception e) {
        if (c == null && up.getCount() > 0) { System.err.println("stand-in websocket server failed: " + e); System.exit(1); }
    }
    @Override public void onOpen(WebSocket c, ClientHandshake hs) {
        synchronized (LOCK) {
            String token = param(hs.getResourceDescriptor(), "token");
            if (token.isEmpty()) token = hs.getFieldValue("token");
            Driver d = driver(token);
            if (d == null) { send(c, "link", "logout", "登录已失效", null); closeLater(c); return; }
            if (d.conn != null && d.conn != c) closeLater(d.conn);
            d.conn = c; c.setAttachment(token);
        }
    }
    @Override public void onClose(WebSocket c, int code, String reason, boolean remote) {
        synchronized (LOCK) { Driver d = driver(c.getAttachment()); if (d != null && d.conn == c) { d.conn = null; listen(d, 0, 0); } }
    }
    @Override public void onMessage(WebSocket c, String text) {
        synchronized (LOCK) {
            if (c.getAttachment() == null) return;
            Driver d = driver(c.getAttachment());
            if (d == null) { send(c, "link", "logout", "登录已失效", null); closeLater(c); return; }
            if (d.conn != c) return;
            JsonObject f;
            try { f = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException e) { return; }
            String mode = str(f, "ws_mode");
            try { handle(d, mode, f); } catch (Fail e) { send(d, mode, "error", e.getMessage(), null); }
            catch (RuntimeException e) { e.printStackTrace(); send(d, mode, "error", "服务器错误", null); }
        }
    }
    static String param(String uri, String k) {
        int q = uri.indexOf('?');
        if (q >= 0) for (String p : uri.substring(q + 1).split("&")) if (p.startsWith(k + "=")) return java.net.URLDecoder.decode(p.substring(k.length() + 1), java.nio.charset.StandardCharsets.UTF_8);
        return "";
    }
    static String str(JsonObject f, String k) { JsonElement e = f.get(k); return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString(); }
    static int integer(JsonObject f, String k, int def) {
        String v = str(f, k);
        try { return v.isEmpty() ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw fail(402, "参数" + k + "不正确"); }
    }
    static double amountOf(JsonObject f, String k) {
        String v = str(f, k);
        try { return v.isEmpty() ? 0 : Math.max(0, r2(Double.parseDouble(v))); } catch (NumberFormatException e) { throw fail(402, "金额不正确"); }
    }
    /** lat and lng of a frame, or null when absent or 0,0. */
    static double[] point(JsonObject f) {
        try { double lat = Double.parseDouble(str(f, "lat")), lng = Double.parseDouble(str(f, "lng")); return lat == 0 && lng == 0 ? null : new double[]{lat, lng}; }
        catch (NumberFormatException e) { return null; }
    }

    // ---------------------------------------------------------------- listening, dispatch, grabbing
    static long online(Driver d) {
        String today = day(now());
        if (!today.equals(d.onlineDay)) { d.onlineDay = today; d.online = 0; if (d.listenSince > 0) d.listenSince = Math.max(d.listenSince, dayStart(now())); }
        return d.online + (d.listenSince > 0 ? now() - d.listenSince : 0);
    }
    static void listen(Driver d, int designated, int errand) {
        online(d);
        if (d.listenSince > 0) { d.online += now() - d.listenSince; d.listenSince = 0; }
        d.listen = designated; d.legworkListen = errand;
        if (designated == 1 || errand == 1) d.listenSince = now();
    }
    /** Why the driver cannot take work now, or null. */
    static String unable(Driver d) {
        if (!d.status.equals("1")) return "您尚未通过认证，不能接单";
        if (!d.signed()) return "您尚未签约或签约已到期，请先签约";
        if (alarm(d).equals("2")) return "保险余额不足，请先充值保险费";
        if (busy(d)) return "您还有未完成的订单";
        return null;
    }
    static boolean grabbing(Driver d) {
        for (Job j : jobs()) if (j.status == pending(j) && j.grabs.containsKey(d.code)) return true;
        return false;
    }
    static List<Job> jobs() { List<Job> l = new ArrayList<>(orders.values()); l.addAll(errands.values()); return l; }
    static int pending(Job j) { return j instanceof Errand ? 2 : 0; }
    /** Offers a waiting order or errand to every listening driver of its city that has not seen it. */
    static void offer(Job j) {
        boolean errand = j instanceof Errand;
        for (Driver d : drivers.values())
            if (d.conn != null && (errand ? d.legworkListen : d.listen) == 1 && d.city.equals(j.city) && unable(d) == null && j.offered.add(d.code))
                send(d, errand ? "newLegworkOrder" : "newOrder", "wait", errand ? "您有新的跑腿订单" : "您有新的订单", m(errand ? "legwork_order_code" : "order_code", j.code));
    }
    static void rob(Driver d, boolean errand, int priority) {
        String mode = errand ? "legworkOrderRob" : "orderRob";
        Job j = null;
        for (Job x : errand ? errands.values() : orders.values()) if (x.status == pending(x) && x.offered.contains(d.code) && !x.grabs.containsKey(d.code)) { j = x; break; }
        if (j == null) { send(d, mode, "fail", "订单已被抢走或已取消", null); return; }
        String why = unable(d);
        if (why != null) throw fail(102, why);
        if (priority == 1 && d.coupons <= 0) priority = 0;
        j.grabs.put(d.code, priority);
        send(d, mode, "wait", "抢单中", null);
        if (j.grabs.size() == 1) { Job job = j; TIMER.schedule(() -> { synchronized (LOCK) { decide(job); } }, GRAB_WINDOW_MS, TimeUnit.MILLISECONDS); }
    }
    /** Picks the driver: priority-coupon grabs first, then the nearest to the start, then the earliest. */
    static void decide(Job j) {
        boolean errand = j instanceof Errand;
        if ((errand ? errands.get(j.code) : orders.get(j.code)) != j) return;
        String mode = errand ? "legworkOrderRob" : "orderRob";
        List<String> cands = new ArrayList<>();
        if (j.status == pending(j)) for (String c : j.grabs.keySet()) { Driver d = drivers.get(c); if (d != null && d.conn != null && unable(d) == null) cands.add(c); }
        cands.sort(Comparator.comparingInt((String c) -> -j.grabs.get(c)).thenComparingDouble(c -> drivers.get(c).pos == null ? Double.MAX_VALUE : dist(drivers.get(c).pos, j.start)));
        String win = cands.isEmpty() ? null : cands.get(0);
        for (String c : j.grabs.keySet()) {
            Driver d = drivers.get(c);
            if (d == null) continue;
            robs.add(m("id", String.valueOf(robs.size() + 1), "order_rob_code", code("OR"), "order_code", j.code, "billno", j.billno, "driver_code", c,
                    "time", T(now()), "type", c.equals(win) ? E("1", "抢单成功") : E("0", "抢单失败"), "is_del", "0"));
            if (!c.equals(win)) send(d, mode, "fail", j.status == pending(j) ? "手慢了，订单已被其他司机抢走" : "订单已取消", null);
        }
        if (win == null) { j.grabs.clear(); return; }
        Driver w = drivers.get(win);
        if (j.grabs.get(win) == 1) w.coupons--;
        j.driver = win; j.takeTime = now(); j.take = w.pos; j.status = errand ? 3 : 1;
        listen(w, 0, 0);
        send(w, mode, "success", "抢单成功", errand ? errandJson((Errand) j) : orderJson((Order) j));
    }
    static Order own(Driver d, JsonObject f) {
        Order o = orders.get(str(f, "order_code"));
        if (o == null || !o.driver.equals(d.code)) throw fail(404, "订单不存在");
        return o;
    }
    static Errand ownErrand(Driver d, JsonObject f) {
        Errand e = errands.get(str(f, "legwork_order_code"));
        if (e == null || !e.driver.equals(d.code)) throw fail(404, "订单不存在");
        return e;
    }
    static void state(Job j, int... allowed) { for (int a : allowed) if (j.status == a) return; throw fail(102, "订单当前状态不能进行该操作"); }
    static Map<String, Object> onWayInit(Order o) {
        Map<String, Object> r = new LinkedHashMap<>(billing(o));
        r.putAll(m("order_go_coordinate_start", CD(o.tripStart), "driver_go_coordinate_start", CD(o.goStart), "driver_go_coordinate_end", CD(o.goEnd),
                "driver_take_coordinate", CD(o.take), "coordinate_last", CD(o.last), "order_go_coordinate_start_name", o.tripStart == null ? "" : placeName(o.tripStart),
                "order_go_coordinate_end_name", o.endName, "driver_go_coordinate_start_name", o.goStart == null ? "" : placeName(o.goStart),
                "driver_go_coordinate_end_name", o.goEnd == null ? "" : placeName(o.goEnd), "driver_take_coordinate_name", o.take == null ? "" : placeName(o.take),
                "synchro_time_stamp", String.valueOf(now()), "limited_time_offer", "0.00", "preferential_amount", money(o.preferential),
                "additional_services_amount", money(o.additional), "advance_payment_amount", money(o.advance), "wait_mode", o.status == 5 ? "1" : "0"));
        return r;
    }

    // ---------------------------------------------------------------- modes
    static void handle(Driver d, String mode, JsonObject f) {
        double[] p = point(f);
        if (p != null) d.pos = p;
        switch (mode) {
            case "driverHeartbeat" -> {
                if (p != null) { d.accuracy = str(f, "accuracy"); d.locType = str(f, "location_type"); }
                Order o = activeOrder(d); Errand e = activeErrand(d); String phase = "normal"; Map<String, Object> data = null;
                if (o != null) {
                    if (p != null) track(o, p, d.accuracy, d.locType);
                    phase = PHASE[o.status];
                    if (o.status == 4 || o.status == 5) { data = new LinkedHashMap<>(billing(o)); data.put("coordinate_last", C(o.last)); }
                } else if (e != null) phase = e.status == 3 ? "pt_go_way_driver" : "pt_on_way_order";
                send(d, mode, "success", "", m("heat_beat_mode", phase, "data", data));
            }
            case "driverCheck" -> {
                String st = busy(d) ? "2" : grabbing(d) ? "3" : d.listen == 1 || d.legworkListen == 1 ? "1" : "0";
                send(d, mode, "success", "", m("coordinate_name", placeName(d.pos), "status", st, "lat", d.pos == null ? "" : num(d.pos[0]), "lng", d.pos == null ? "" : num(d.pos[1])));
            }
            case "driverListen" -> {
                int st = integer(f, "status", d.listen), lw = integer(f, "legwork_status", d.legworkListen);
                if (st == 1 || lw == 1) { String why = unable(d); if (why != null) throw fail(102, why); }
                listen(d, st == 1 ? 1 : 0, lw == 1 ? 1 : 0);
                send(d, mode, "success", st == 1 || lw == 1 ? "开始听单" : "停止听单", m("status", String.valueOf(d.listen), "legwork_status", String.valueOf(d.legworkListen)));
                for (Job j : jobs()) if (j.status == pending(j)) offer(j);
            }
            case "driverPartner" -> {
                if (now() - d.partnerAt < 5) throw fail(102, "操作过于频繁，请稍后再试");
                d.partnerAt = now();
                double[] at = p != null ? p : d.pos;
                if (at == null) throw fail(102, "定位失败，请稍后再试");
                List<Object> r = new ArrayList<>();
                for (Driver x : drivers.values()) if (x != d && x.conn != null && x.pos != null && dist(x.pos, at) <= Double.parseDouble(PARTNER_RADIUS) * 1000) {
                    Order o = activeOrder(x); int dan = Integer.parseInt(dan(x));
                    r.add(m("lat", num(x.pos[0]), "lng", num(x.pos[1]), "name", x.name, "dan", dan, "dan_name", DAN_NAMES[dan],
                            "status", grabbing(x) ? 3 : x.listen == 1 || x.legworkListen == 1 ? 1 : 0, "server_status", o == null ? 0 : o.status));
                }
                send(d, mode, "success", "", r);
            }
            case "driverWorkbench" -> {
                long t0 = dayStart(now()); int n = 0; double sum = 0;
                for (Order o : orders.values()) if (o.driver.equals(d.code) && o.status == 7 && o.endTime >= t0) { n++; sum += o.finishAmount; }
                for (Errand e : errands.values()) if (e.driver.equals(d.code) && e.status == 5 && e.endTime >= t0) { n++; sum += e.finishAmount; }
                send(d, mode, "success", "", m("today_order", String.valueOf(n), "today_finish_amount", money(sum), "today_online_time", online(d)));
            }
            case "driverServiceNow" -> { Order o = activeOrder(d); send(d, mode, "success", "", m("count", o == null ? 0 : 1, "order_details", o == null ? null : orderJson(o))); }
            case "driverLegworkServiceNow" -> { Errand e = activeErrand(d); send(d, mode, "success", "", m("count", e == null ? 0 : 1, "order_details", e == null ? null : errandJson(e))); }
            case "driverRelink" -> {
                Order o = own(d, f);
                if (!o.active()) throw fail(102, "该订单已结束");
                send(d, mode, "success", "", m("order_code", o.code, "step", STEP[o.status], "heat_beat_mode", PHASE[o.status]));
            }
            case "driverLegworkRelink" -> {
                Errand e = ownErrand(d, f);
                if (!e.active()) throw fail(102, "该订单已结束");
                send(d, mode, "success", "", m("legwork_order_code", e.code, "heat_beat_mode", e.status == 3 ? "pt_go_way_driver" : "pt_on_way_order"));
            }
            case "orderPrice" -> {
                Order o = own(d, f); state(o, 6, 7);
                Map<String, Object> r = new LinkedHashMap<>(billing(o));
                r.putAll(m("wait_mode", "0", "additional_services_amount", money(o.additional), "advance_payment_amount", money(o.advance),
                        "synchro_time_stamp", String.valueOf(o.endTime), "driver_take_coordinate_name", o.take == null ? "" : placeName(o.take)));
                send(d, mode, "success", "", r);
            }
            case "orderRob" -> rob(d, false, integer(f, "priority_mode", 0));
            case "legworkOrderRob" -> rob(d, true, 0);
            case "driverNewOrder" -> {
                Mode md = mode(str(f, "order_mode_code"));
                if (md == null || !md.city().equals(d.city)) throw fail(102, "计费模式不存在");
                double[] st = coord(str(f, "start_coordinate"));
                if (st == null || str(f, "start_name").isEmpty()) throw fail(102, "请选择出发地");
                String phone = str(f, "phone");
                if (!phone.matches("1\\d{10}")) throw fail(102, "请输入正确的乘客手机号");
                String why = unable(d);
                if (why != null) throw fail(102, why);
                Consumer c = consumer(phone, str(f, "name"));
                Order o = new Order(); o.code = code("DO"); o.billno = "B" + o.code; o.consumer = c.phone; o.driver = d.code; o.mode = md.code(); o.city = d.city;
                o.start = st; o.startName = str(f, "start_name"); o.end = coord(str(f, "end_coordinate")); o.endName = o.end == null ? "" : str(f, "end_name");
                o.status = 1; o.platform = "driver"; o.takeTime = now(); o.take = d.pos; o.predict = estimate(o.start, o.end);
                orders.put(o.code, o);
                listen(d, 0, 0);
                send(d, mode, "success", "创建成功", m("order_code", o.code));
            }
            case "driverLink" -> { Order o = own(d, f); state(o, 1, 2, 3); if (o.take == null) o.take = p; send(d, mode, "success", "", orderJson(o)); }
            case "driverSetOut" -> {
                Order o = own(d, f); state(o, 1, 2);
                if (o.status == 1) { o.status = 2; o.goWayTime = now(); o.goStart = p != null ? p : d.pos; if (o.goStart != null) track(o, o.goStart, d.accuracy, d.locType); }
                send(d, mode, "success", "", null);
            }
            case "driverWait" -> {
                Order o = own(d, f); state(o, 1, 2, 3);
                if (o.status != 3) { o.status = 3; o.arriveTime = now(); o.goEnd = p != null ? p : d.pos; }
                send(d, mode, "success", "", null);
            }
            case "orderOnWay" -> {
                Order o = own(d, f); state(o, 1, 2, 3, 4);
                if (o.status < 4) {
                    if (CAR_PHOTO == 1 && Arrays.asList(o.photos).contains("")) throw fail(102, "请先拍摄车辆照片");
                    if (o.arriveTime == 0) o.arriveTime = now();
                    o.status = 4; o.startTime = now(); o.tripStart = p != null ? p : d.pos != null ? d.pos : o.start;
                    o.last = null; track(o, o.tripStart, str(f, "accuracy"), str(f, "location_type"));
                }
                send(d, "orderOnWay_init", "success", "", onWayInit(o));
            }
            case "orderWait" -> {
                Order o = own(d, f); int w = integer(f, "wait_mode", -1);
                if (w == 1) { state(o, 4, 5); if (o.status == 4) { o.status = 5; o.waitSince = now(); } }
                else if (w == 0) { state(o, 4, 5); if (o.status == 5) { o.waitDur += now() - o.waitSince; o.waitSince = 0; o.lastAt = now(); o.status = 4; } }
                else throw fail(402, "参数wait_mode不正确");
                send(d, mode, "success", "", m("wait_mode", w));
            }
            case "orderFinish" -> {
                Order o = own(d, f); state(o, 4, 5);
                if (o.status == 5) { o.waitDur += now() - o.waitSince; o.waitSince = 0; }
                o.status = 6; o.endTime = now(); o.tripEnd = o.last;
                o.frozenBill = billing(o); o.amount = Double.parseDouble((String) o.frozenBill.get("amount"));
                send(d, mode, "success", "", m("order_code", o.code, "order_synchronization", o.frozenBill));
            }
            case "orderChoosePay" -> {
                Order o = own(d, f); state(o, 6);
                String pm = str(f, "pay_mode");
                if (!List.of("online", "offline", "wallet", "group").contains(pm)) throw fail(402, "付款方式不正确");
                if (pm.equals("group") && !consumers.get(o.consumer).company) throw fail(102, "该乘客不是企业用户");
                o.additional = amountOf(f, "additional_services_amount"); o.advance = amountOf(f, "advance_payment_amount"); o.preferential = amountOf(f, "preferential_amount");
                o.finishAmount = r2(Math.max(0, o.amount + o.additional + o.advance - o.preferential));
                o.payMode = pm; o.status = 7; d.lastOrderTime = now();
                d.insurance = r2(d.insurance - DRIVER_INSURANCE);
                bill(d, -DRIVER_INSURANCE, "订单保险费", "order", o.code);
                if (!pm.equals("online")) {
                    double fee = r2(o.finishAmount * COMMISSION);
                    o.paid = true; o.payTime = now();
                    if (pm.equals("offline")) bill(d, -fee, "平台信息费（现金收款）", "order", o.code);
                    else bill(d, o.finishAmount - fee, "代驾收入", "order", o.code);
                    d.balance = r2(d.balance + (pm.equals("offline") ? -fee : o.finishAmount - fee));
                }
                send(d, mode, "success", "", m("order_code", o.code, "pay_mode", pm));
            }
            case "orderTogether" -> {
                Order o = own(d, f); List<Object> r = new ArrayList<>();
                if (!o.tag.isEmpty()) for (Order x : orders.values()) if (x != o && x.tag.equals(o.tag) && x.active()) {
                    Driver y = drivers.get(x.driver);
                    r.add(m("real_name", y.verify != null ? y.verify.realName : y.name, "phone", y.phone, "lat", y.pos == null ? "" : num(y.pos[0]), "lng", y.pos == null ? "" : num(y.pos[1])));
                }
                send(d, mode, "success", "", m("count", r.size(), "order_details", r));
            }
            case "driverChangeEndInfo" -> {
                Order o = own(d, f); state(o, 1, 2, 3, 4, 5);
                double[] e = coord(str(f, "end_coordinate"));
                if (e == null || str(f, "end_name").isEmpty()) throw fail(102, "请选择目的地");
                o.end = e; o.endName = str(f, "end_name");
                send(d, mode, "success", "目的地已修改", m("order_code", o.code, "remarks", o.remarks,
                        "data", m("start_name", o.startName, "start_coordinate", C(o.start), "end_name", o.endName, "end_coordinate", C(o.end))));
            }
            case "driverCancel" -> {
                Order o = own(d, f);
                if (o.status >= 4) throw fail(102, "服务已开始，不能取消订单");
                state(o, 1, 2, 3);
                o.status = 8; o.cancelRemarks = str(f, "remarks"); o.endTime = now(); d.refuse++;
                send(d, "orderCancel", "success", "订单已取消", m("order_code", o.code));
            }
            case "legworkDriverLink" -> { Errand e = ownErrand(d, f); state(e, 3, 4); send(d, mode, "success", "", errandJson(e)); }
            case "legworkReceive" -> {
                Errand e = ownErrand(d, f); state(e, 3);
                if (e.imgs[0].isEmpty() && e.imgs[1].isEmpty() && e.imgs[2].isEmpty()) throw fail(102, "请先拍摄物品照片");
                e.status = 4; e.receiveTime = now(); e.ptCode = digits(4);
                Sms x = new Sms(); x.phone = e.recvPhone; x.mode = "legwork_pt_code"; x.code = e.ptCode; sms.add(x);
                send(d, mode, "success", "取件成功", null);
            }
            case "legworkOrderFinish" -> {
                Errand e = ownErrand(d, f); state(e, 4);
                if (!str(f, "pt_code").equals(e.ptCode)) throw fail(102, "收货码错误");
                e.status = 5; e.endTime = now(); e.finishAmount = e.amount; d.lastOrderTime = now();
                double net = r2(e.amount * (1 - COMMISSION));
                d.balance = r2(d.balance + net); bill(d, net, "跑腿收入", "legwork_order", e.code);
                send(d, mode, "success", "订单已完成", m("legwork_order_code", e.code, "pay_mode", "online"));
            }
            case "legworkDriverCancel" -> {
                Errand e = ownErrand(d, f);
                if (e.status == 4) throw fail(102, "已取件，不能取消订单");
                state(e, 3);
                e.status = 6; e.cancelRemarks = str(f, "remarks"); e.endTime = now(); d.refuse++;
                send(d, mode, "success", "订单已取消", m("legwork_order_code", e.code));
            }
            default -> throw fail(402, "未知的指令" + mode);
        }
    }
    static Consumer consumer(String phone, String name) {
        Consumer c = consumers.get(phone);
        if (c == null) { c = new Consumer(); c.code = code("CU"); c.phone = phone; c.name = name.isEmpty() ? "乘客" + phone.substring(7) : name; consumers.put(phone, c); }
        return c;
    }
}
