// Stand-in for the backend's data: in-memory state, static configuration, the JSON shapes the app reads, fares.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.imageio.ImageIO;

/**
 * Stand-in for the driver backend's data: the in-memory state (drivers, tokens, SMS codes, wallets,
 * bills, cards, withdrawals, orders, errands, ratings, notices, messages, images), the static
 * configuration (city with its fences, order modes and price bands, signing plans, cancel labels,
 * licence types, adverts, shops, campaigns) and the JSON shapes the app's beans read.
 * All access runs under {@link #LOCK}.
 */
final class Store {
    static final Object LOCK = new Object();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();
    static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");
    static final String HOST = "https://service.example";

    /** A refused request: code is the envelope code (102, 402, 404, 1001). */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }
    static Fail fail(int code, String msg) { return new Fail(code, msg); }

    // ---------------------------------------------------------------- JSON pieces
    /** Seconds the server's clock runs ahead of this machine's (/stub/clock). */
    static long clockOffset;
    static long now() { return System.currentTimeMillis() / 1000 + clockOffset; }
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
    static String fmt(String p, long s) { SimpleDateFormat f = new SimpleDateFormat(p); f.setTimeZone(TZ); return f.format(new Date(s * 1000)); }
    /** Time object; an unset time has every part "未设置". */
    static Map<String, Object> T(long s) {
        if (s <= 0) return m("stamp", "未设置", "YmdHis", "未设置", "Ymd", "未设置", "mdHi", "未设置");
        return m("stamp", String.valueOf(s), "YmdHis", fmt("yyyy-MM-dd HH:mm:ss", s), "Ymd", fmt("yyyy-MM-dd", s), "mdHi", fmt("MM-dd HH:mm", s));
    }
    static Map<String, Object> E(Object val, String alias) { return m("val", val, "alias", alias); }
    static Map<String, Object> I(String hash) { return m("hash", hash == null ? "" : hash, "url", hash == null || hash.isEmpty() ? "" : HOST + "/stub/img/" + hash); }
    /** {lat,lng} as strings, or null. */
    static Map<String, Object> C(double[] p) { return p == null ? null : m("lat", num(p[0]), "lng", num(p[1])); }
    /** {lat,lng} as numbers, or null. */
    static Map<String, Object> CD(double[] p) { return p == null ? null : m("lat", p[0], "lng", p[1]); }
    static String num(double d) { return d == Math.rint(d) && Math.abs(d) < 1e15 ? String.valueOf((long) d) : String.valueOf(d); }
    static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }
    static double r2(double d) { return Math.round(d * 100) / 100.0; }
    static String day(long s) { return fmt("yyyy-MM-dd", s); }
    static long dayStart(long s) {
        Calendar c = Calendar.getInstance(TZ); c.setTimeInMillis(s * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }
    static String hex(byte[] b) { StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    static String digest(String alg, byte[] b) { try { return hex(MessageDigest.getInstance(alg).digest(b)); } catch (Exception e) { throw new IllegalStateException(e); } }
    static String md5(String s) { return digest("MD5", s.getBytes(StandardCharsets.UTF_8)); }
    static String sha(String s) { return digest("SHA-256", s.getBytes(StandardCharsets.UTF_8)); }
    static String digits(int n) { StringBuilder s = new StringBuilder(); for (int i = 0; i < n; i++) s.append(RND.nextInt(10)); return s.toString(); }
    static int seq = 0;
    static String code(String prefix) { return prefix + fmt("yyMMdd", now()) + String.format("%05d", ++seq); }

    /** "lng,lat" (the app's request form) to {lat,lng}; "" or junk gives null. */
    static double[] coord(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        try { return p.length == 2 ? new double[]{Double.parseDouble(p[1].trim()), Double.parseDouble(p[0].trim())} : null; } catch (NumberFormatException e) { return null; }
    }
    /** Metres between two {lat,lng} points (haversine). */
    static double dist(double[] a, double[] b) {
        double r = Math.PI / 180, dLat = (b[0] - a[0]) * r, dLng = (b[1] - a[1]) * r;
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a[0] * r) * Math.cos(b[0] * r) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
    static boolean inPoly(double[] p, double[][] poly) {
        boolean in = false;
        for (int i = 0, j = poly.length - 1; i < poly.length; j = i++)
            if ((poly[i][0] > p[0]) != (poly[j][0] > p[0]) && p[1] < (poly[j][1] - poly[i][1]) * (p[0] - poly[i][0]) / (poly[j][0] - poly[i][0]) + poly[i][1]) in = !in;
        return in;
    }

    // ---------------------------------------------------------------- configuration (plain data)
    static final class City {
        final String code, name; final double[][] free, far;
        City(String code, String name, double[][] free, double[][] far) { this.code = code; this.name = name; this.free = free; this.far = far; }
    }
    static final List<City> CITIES = List.of(new City("220100", "长春市",
            new double[][]{{43.80, 125.22}, {43.80, 125.42}, {43.95, 125.42}, {43.95, 125.22}},
            new double[][]{{43.96, 125.60}, {43.96, 125.76}, {44.05, 125.76}, {44.05, 125.60}}));
    static City city(String code) { for (City c : CITIES) if (c.code.equals(code)) return c; return null; }
    static final String COMPANY_CODE = "CO0001", COMPANY_NAME = "长春代驾服务有限公司", SERVICE_PHONE = "13000000000";
    static final String PARTNER_RADIUS = "5", ALI_FUND_PAY = "1", MONTH_MONEY = "300.00";
    static final double DRIVER_INSURANCE = 2, ALARM_YELLOW = 20, ALARM_RED = 2, COMMISSION = 0.2;
    /** Whether drivers must photograph the car before the trip (/stub/carPhoto): 0 or 1. */
    static int CAR_PHOTO;
    static final String LATEST_APP_VERSION = "100";
    /** The newest app release the platform published (/stub/release): version, download address, remarks; null: LATEST_APP_VERSION. */
    static String[] release;

    /** Price band: hours [from,to), start price, free km, free minutes, free waiting minutes, per km, time mode, per minute, per waiting minute, far area per km. */
    record Band(int from, int to, double start, double freeKm, double freeMin, double freeWait, double km, String timeMode, double min, double waitPrice, double far) {
        Map<String, Object> json() {
            return m("time_start", String.format("%02d:00", from), "time_end", String.format("%02d:00", to), "starting_price", money(start),
                    "starting_free_kilometre", num(freeKm), "starting_free_time", num(freeMin), "starting_free_waiting", num(freeWait),
                    "out_free_kilometre_price", money(km), "out_free_time_mode", timeMode, "out_free_time_price", money(min),
                    "out_free_waiting_price", money(waitPrice), "ultra_far_price", money(far), "new_order_msg_code", "");
        }
    }
    static final List<Band> BANDS = List.of(new Band(6, 22, 30, 5, 30, 10, 5, "1", 0.5, 1, 3), new Band(22, 6, 40, 5, 30, 10, 6, "1", 0.5, 1, 3));
    static Band band(long at) {
        int h = Integer.parseInt(fmt("H", at));
        for (Band b : BANDS) if (b.from < b.to ? h >= b.from && h < b.to : h >= b.from || h < b.to) return b;
        return BANDS.get(0);
    }
    /** Order mode: kind is normal, wait or partner (driver-made orders). */
    record Mode(String code, String name, String kind, String city) {
        Map<String, Object> brief() { return m("name", name, "order_mode_code", code, "partner_mode", kind.equals("partner") ? "1" : "0"); }
        Map<String, Object> json() {
            List<Object> bands = new ArrayList<>(); for (Band b : BANDS) bands.add(b.json());
            return m("id", code, "name", name, "order_mode", brief(), "partner_mode", E(kind.equals("partner") ? "1" : "0", kind.equals("partner") ? "是" : "否"),
                    "wait_mode", E(kind.equals("wait") ? "1" : "0", kind.equals("wait") ? "是" : "否"), "status", E("1", "启用"), "port", E("driver", "司机端"),
                    "city", m("city_code", city, "name", cityName(city)), "new_order_msg_code", "", "is_del", "0", "synchronization", bands);
        }
    }
    static final List<Mode> MODES = List.of(new Mode("OM01", "日常代驾", "normal", "220100"), new Mode("OM02", "预约代驾", "wait", "220100"),
            new Mode("OM03", "司机报单", "partner", "220100"));
    static Mode mode(String code) { for (Mode x : MODES) if (x.code.equals(code)) return x; return null; }

    /** Signing plan: code, title, days, list price, discount, insurance deposit. */
    record Plan(String code, String title, int days, double price, double off, double insurance) {
        double fin() { return price - off; }
        Map<String, Object> json() {
            return m("id", code, "driver_signing_preferential_code", code, "title", title, "full_day", String.valueOf(days), "price", money(price),
                    "preferential_price", money(off), "final_preferential_price", money(fin()), "one_day_price", money(fin() / days),
                    "one_price", money(price / days), "sub_amount", money(off), "insurance_money", money(insurance), "city_code", "220100",
                    "status", "1", "time_stamp", String.valueOf(START), "is_del", "0");
        }
    }
    static final List<Plan> PLANS = List.of(new Plan("SP01", "1天体验", 1, 20, 0, 2), new Plan("SP07", "7天优惠", 7, 140, 20, 14), new Plan("SP30", "30天特惠", 30, 600, 150, 60));
    /** Price and insurance of n days at the rate of the longest plan not longer than n. */
    static double[] signPrice(int n) {
        Plan p = PLANS.get(0);
        for (Plan x : PLANS) if (x.days <= n && x.days >= p.days) p = x;
        return new double[]{r2(p.fin() / p.days * n), r2(p.insurance / p.days * n)};
    }
    static final String[][] CARD_MODES = {{"A1", "A1"}, {"A2", "A2"}, {"B1", "B1"}, {"B2", "B2"}, {"C1", "C1"}, {"C2", "C2"}};
    static final String[][] ORDER_CANCEL = {{"OC01", "乘客联系不上"}, {"OC02", "乘客要求取消"}, {"OC03", "上车地点错误"}, {"OC04", "其他原因"}};
    static final String[][] ERRAND_CANCEL = {{"LC01", "联系不上寄件人"}, {"LC02", "物品不符合要求"}, {"LC03", "寄件人要求取消"}, {"LC04", "其他原因"}};
    static final String[][] ASSESS_LABELS = {{"AL01", "服务热情"}, {"AL02", "驾驶平稳"}, {"AL03", "准时到达"}, {"AL04", "熟悉路线"}};
    /** Card-BIN table of the stand-in Alipay card check: prefix, bank code. */
    static final String[][] BINS = {{"622202", "ICBC"}, {"621700", "CCB"}, {"622848", "ABC"}, {"621661", "BOC"}, {"622588", "CMB"}, {"622262", "COMM"}};
    /**
     * Only the six prefixes in BINS are recognised, so any other card number gives null here,
     * whereas Alipay's card check answers for the cards of many more banks than these six.
     */
    static String bank(String cardNo) { for (String[] b : BINS) if (cardNo != null && cardNo.startsWith(b[0])) return b[1]; return null; }
    /** Named places for driverCheck's coordinate_name: lat, lng, name. */
    static final Object[][] PLACES = {{43.8868, 125.3245, "人民广场"}, {43.9036, 125.3233, "长春站"}, {43.9960, 125.6850, "龙嘉国际机场"},
            {43.8050, 125.4330, "净月潭"}, {43.8560, 125.3300, "桂林路"}, {43.8700, 125.2800, "红旗街"}};
    static String placeName(double[] p) {
        if (p == null) return "未知位置";
        Object[] best = null; double bd = 3000;
        for (Object[] x : PLACES) { double d = dist(p, new double[]{(double) x[0], (double) x[1]}); if (d < bd) { bd = d; best = x; } }
        return best != null ? best[2] + "附近" : String.format(Locale.ROOT, "%.5f,%.5f", p[0], p[1]);
    }
    /** Partner shops: code, name, lat, lng, phone, capacity. */
    static final Object[][] SHOPS = {{"IPC01", "人民广场驿站", 43.8875, 125.3250, "13000000011", 10}, {"IPC02", "红旗街驿站", 43.8705, 125.2810, "13000000012", 6}};
    /** Campaigns: code, title, max submissions per driver, activity, priority, monitor points, coupons. */
    static final Object[][] PROMOTES = {{"PC01", "邀请好友成为司机", 3, 10, 5, 0, 1}, {"PC02", "朋友圈分享海报", 5, 5, 2, 1, 0}};
    static long START = now();

    // ---------------------------------------------------------------- state
    static final class Driver {
        String code, phone, pass, name = "", sex = "2", city = "220100", urgentName = "", urgentPhone = "", address = "", logo = "";
        String status = "0", signType = "0", collection = "", collectionAl = "", aliUserId = "", regId = "", appVersion = "", platform = "android";
        long signEnd, regTime = now(), lastOrderTime, oldPhoneOk, listenSince, partnerAt; String onlineDay = ""; long online;
        double balance, cash, frozen, cashing, bond, insurance;
        int coupons, activity, priority, monitor, refuse, promoteCount;
        Verify verify;
        // session
        org.java_websocket.WebSocket conn; int listen, legworkListen; double[] pos; String accuracy = "", locType = "";
        boolean signed() { return signEnd > now(); }
    }
    static final class Verify {
        String realName, idCard, cardMode, area, sex, remarks = "", verifyRemarks = "", portrait, china, card, hold, status = "0";
        long driverTime, time = now(), verifyTime;
    }
    static final class Consumer { String code, phone, name; boolean vip, company; }
    /** What designated orders and errands share: dispatch to listening drivers and grabbing. */
    static class Job {
        String code, billno, driver = "", city, startName, endName = "", remarks = "", cancelRemarks = "";
        double[] start, end, take; int status; long orderTime = now(), takeTime, endTime;
        Set<String> offered = new LinkedHashSet<>(); Map<String, Integer> grabs = new LinkedHashMap<>();
    }
    static final class Order extends Job {
        String consumer, mode, platform = "consumer", tag = "", payMode = "", privacy = "";
        double[] goStart, goEnd, tripStart, tripEnd, last;
        boolean paid, inFree, inFar;
        long goWayTime, arriveTime, startTime, payTime, lastAt, waitSince, waitDur, freeDur;
        double predict, amount, finishAmount, additional, advance, preferential, dist, freeDist, unFreeDist, outTimeFreeDist, farDist;
        Map<String, Object> frozenBill;
        List<Map<String, Object>> driverGo = new ArrayList<>(), orderGo = new ArrayList<>();
        String[] photos = {"", "", "", ""}; List<String> recordings = new ArrayList<>();
        boolean active() { return status >= 1 && status <= 6; }
    }
    /** Errand status: 1 unpaid, 2 waiting for a driver, 3 going to pick up, 4 delivering, 5 done, 6 cancelled, 7 refunded. */
    static final class Errand extends Job {
        String sendName, sendPhone, sendSex, recvName, recvPhone, recvSex, category, weight, ptCode = "";
        long receiveTime, estimateEnd;
        double startingPrice, kmMoney, weightMoney, weather, realPrice, safeFee, bonus, amount, finishAmount;
        String[] imgs = {"", "", ""};
        Errand() { status = 2; }
        boolean active() { return status == 3 || status == 4; }
    }
    static final class Bill { String code, driver, desc, table, record; double amount; long time = now(); }
    static final class Card { String code, driver, name, no, address, bank, remarks = ""; int status; long time = now(); }
    static final class Cash { String code, driver, card, remarks = ""; double amount; int status; long time = now(), verifyTime; }
    static final class Sms { String phone, mode, code; long time = now(); boolean used; }

    static Map<String, Driver> drivers; static Map<String, String> tokens; static Map<String, Consumer> consumers;
    static Map<String, Order> orders; static Map<String, Errand> errands; static Map<String, byte[]> images; static Map<String, String> imageTypes;
    static List<Sms> sms; static List<Bill> bills; static List<Card> cards; static List<Cash> cashes;
    static List<Map<String, Object>> notices, pushes, assessments, robs, feedbacks, promotions, payments;
    /** Adverts the platform published (/stub/advert): code, slot, name; all rich text (link_mode 0). */
    static List<String[]> adverts;
    static Map<String, String> advertImgs;
    /** Files in the Qiniu stand-in's bucket, by key (trip recordings). */
    static Map<String, byte[]> uploads;

    static void reset() {
        clockOffset = 0; CAR_PHOTO = 0;
        drivers = new LinkedHashMap<>(); tokens = new HashMap<>(); consumers = new LinkedHashMap<>(); orders = new LinkedHashMap<>();
        errands = new LinkedHashMap<>(); images = new HashMap<>(); imageTypes = new HashMap<>(); sms = new ArrayList<>(); bills = new ArrayList<>(); cards = new ArrayList<>();
        cashes = new ArrayList<>(); notices = new ArrayList<>(); pushes = new ArrayList<>(); assessments = new ArrayList<>(); robs = new ArrayList<>();
        feedbacks = new ArrayList<>(); promotions = new ArrayList<>(); payments = new ArrayList<>(); advertImgs = new HashMap<>(); seq = 0; START = now();
        adverts = new ArrayList<>(); uploads = new HashMap<>(); release = null;
    }
    static byte[] png(Color c) {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (Exception e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }
    static String storeImage(byte[] b, String type) { String h = digest("SHA-1", b); images.put(h, b); imageTypes.put(h, type); return h; }
    /** An uploaded image given by hash or by its URL; "" stays "". */
    static String image(String v) {
        if (v == null || v.isEmpty()) return "";
        String h = v.substring(v.lastIndexOf('/') + 1);
        if (!images.containsKey(h)) throw fail(404, "图片不存在，请重新上传");
        return h;
    }
    static Driver byPhone(String phone) { for (Driver d : drivers.values()) if (d.phone.equals(phone)) return d; return null; }
    static Driver driver(String token) { String c = token == null ? null : tokens.get(token); return c == null ? null : drivers.get(c); }
    static void bill(Driver d, double amount, String desc, String table, String record) {
        Bill b = new Bill(); b.code = code("DR"); b.driver = d.code; b.amount = r2(amount); b.desc = desc; b.table = table; b.record = record; bills.add(b);
    }
    static void push(Driver d, String title, String content) {
        pushes.add(m("id", String.valueOf(pushes.size() + 1), "driver", d.code, "title", title, "content", content, "time", now(), "send_no", digits(10)));
    }
    static Order activeOrder(Driver d) { for (Order o : orders.values()) if (o.driver.equals(d.code) && o.active()) return o; return null; }
    static Errand activeErrand(Driver d) { for (Errand e : errands.values()) if (e.driver.equals(d.code) && e.active()) return e; return null; }
    static boolean busy(Driver d) { return activeOrder(d) != null || activeErrand(d) != null; }
    static int finishedCount(Driver d) { int n = 0; for (Order o : orders.values()) if (o.driver.equals(d.code) && o.status == 7) n++; return n; }
    static String dan(Driver d) { int n = finishedCount(d); return n >= 200 ? "3" : n >= 50 ? "2" : n >= 10 ? "1" : "0"; }
    static final String[] DAN_NAMES = {"青铜", "白银", "黄金", "钻石"};
    static String cityName(String code) { City c = city(code); return c == null ? "" : c.name; }

    // ---------------------------------------------------------------- JSON of entities
    static double starPoint(Driver d) {
        double s = 0; int n = 0;
        for (Map<String, Object> a : assessments) if (a.get("driver").equals(d.code)) { s += (int) a.get("star"); n++; }
        return n == 0 ? 5.0 : r2(s / n);
    }
    static int fives(Driver d) { int n = 0; for (Map<String, Object> a : assessments) if (a.get("driver").equals(d.code) && (int) a.get("star") == 5) n++; return n; }
    static String alarm(Driver d) { return d.insurance < ALARM_RED ? "2" : d.insurance < ALARM_YELLOW ? "1" : "0"; }
    static Map<String, Object> orderJson(Order o) {
        Consumer c = consumers.get(o.consumer); Driver d = drivers.get(o.driver); Mode md = mode(o.mode);
        String[] st = {"待接单", "已接单", "前往出发地", "等待乘客", "服务途中", "途中等待", "选择付款", "已完成", "已取消"};
        String[] pm = switch (o.payMode) { case "online" -> new String[]{"online", "线上支付", "", "待支付"}; case "offline" -> new String[]{"offline", "现金支付", "cash", "现金"};
            case "wallet" -> new String[]{"wallet", "余额支付", "wallet", "乘客余额"}; case "group" -> new String[]{"group", "企业支付", "company", "企业账户"};
            default -> new String[]{"", "未选择", "", "未支付"}; };
        String[] pf = switch (o.platform) { case "driver" -> new String[]{"driver", "司机创单"}; case "platform" -> new String[]{"platform", "平台派单"}; default -> new String[]{"consumer", "乘客下单"}; };
        boolean done = o.status >= 6 && o.status != 8;
        return m("id", o.code, "order_code", o.code, "billno", o.billno, "is_del", "0", "order_time", T(o.orderTime), "take_time", T(o.takeTime),
                "assign_time", T(o.takeTime), "go_way_time", T(o.goWayTime), "arrive_time", T(o.arriveTime), "start_time", T(o.startTime),
                "end_time", T(o.endTime), "pay_time", T(o.payTime), "platform", E(pf[0], pf[1]), "order_from", E(pf[0], pf[1]), "port", E("consumer", "乘客端"),
                "order_mode", md.brief(), "pay_mode", E(pm[0], pm[1]), "pay_channel", E(pm[2], pm[3]), "city", m("city_code", o.city, "name", cityName(o.city)),
                "amount", done ? money(o.amount) : "", "finish_amount", o.status == 7 ? money(o.finishAmount) : "", "predict_amount", money(o.predict),
                "consumer_code", c.code, "consumer_name", c.name, "consumer_phone", c.phone, "consumer_vip", E(c.vip ? "1" : "0", c.vip ? "VIP" : "普通"),
                "driver_code", o.driver, "driver_real_name", d == null ? "" : d.verify != null ? d.verify.realName : d.name, "driver_phone", d == null ? "" : d.phone,
                "admin_code", "", "admin_name", "", "order_tag", o.tag, "order_tag_num", o.tag.isEmpty() ? "0" : String.valueOf(orders.values().stream().filter(x -> x.tag.equals(o.tag)).count()),
                "start_coordinate", C(o.start), "end_coordinate", C(o.end), "start_name", o.startName, "end_name", o.endName,
                "remarks", o.status == 8 && !o.cancelRemarks.isEmpty() ? o.cancelRemarks : o.remarks, "system_remarks", null,
                "order_status", E(o.paid ? "1" : "0", o.paid ? "已支付" : "未支付"), "status", E(String.valueOf(o.status), st[o.status]),
                "visit_status", E("0", "未回访"), "appraise_status", assessed(o.code) ? "1" : "0", "synchronization", null, "exponent", String.valueOf(o.grabs.size()));
    }
    static boolean assessed(String order) { for (Map<String, Object> a : assessments) if (a.get("order_code").equals(order)) return true; return false; }
    static Map<String, Object> errandJson(Errand e) {
        String[] st = {"", "待支付", "待接单", "前往取件", "配送中", "已完成", "已取消", "已退款"};
        Driver d = drivers.get(e.driver);
        Map<String, Object> r = m("id", e.code, "legwork_order_code", e.code, "billno", e.billno, "status", E(String.valueOf(e.status), st[e.status]),
                "order_status", E("1", "已支付"), "estimate_end_time_stamp", e.estimateEnd, "start_name", e.startName, "end_name", e.endName,
                "start_coordinate", C(e.start), "end_coordinate", C(e.end), "send_consumer_name", e.sendName, "send_consumer_phone", e.sendPhone,
                "send_consumer_sex", sexE(e.sendSex), "receive_consumer_name", e.recvName, "receive_consumer_phone", e.recvPhone, "receive_consumer_sex", sexE(e.recvSex),
                "category", e.category, "weight", e.weight, "amount", money(e.amount), "finish_amount", e.status <= 5 ? money(e.amount) : "",
                "starting_price", money(e.startingPrice), "kilometre_money", money(e.kmMoney), "weight_money", money(e.weightMoney), "weather_price", money(e.weather),
                "real_price", money(e.realPrice), "indemnify", money(e.realPrice), "safe_fee", money(e.safeFee), "bonus", money(e.bonus),
                "order_time", T(e.orderTime), "take_time", T(e.takeTime), "assign_time", T(e.takeTime), "go_way_time", T(e.takeTime), "arrive_time", T(e.receiveTime),
                "receive_time", T(e.receiveTime), "start_time", T(e.receiveTime), "end_time", T(e.endTime), "pay_time", T(e.orderTime),
                "product_img1", I(e.imgs[0]), "product_img2", I(e.imgs[1]), "product_img3", I(e.imgs[2]), "product_img", I(e.imgs[0]),
                "consumer_code", "", "driver_code", e.driver, "driver_real_name", d == null ? "" : d.name, "driver_phone", d == null ? "" : d.phone,
                "city", m("city_code", e.city, "name", cityName(e.city)), "legwork_order_type", E("1", "帮我送"), "legwork_mode", m("legwork_mode_code", "LM01", "name", "同城跑腿"),
                "remarks", e.remarks, "port", E("consumer", "乘客端"), "platform", E("consumer", "乘客下单"), "pay_channel", E("online", "线上支付"),
                "pay_mode", E("online", "线上支付"), "pt_code", null, "consumer_vip", E("0", "普通"), "exponent", e.grabs.size());
        return r;
    }
    static Map<String, Object> sexE(String s) { return E(s, "1".equals(s) ? "男" : "0".equals(s) ? "女" : "未知"); }

    // ---------------------------------------------------------------- billing (3.4 of the contract)
    static double fare(Band b, double metres, long onWaySec, long waitSec, double farMetres, double[] parts) {
        double km = metres / 1000;
        parts[0] = b.start;
        parts[1] = r2(Math.max(0, km - b.freeKm) * b.km);
        parts[2] = "1".equals(b.timeMode) ? r2(Math.max(0, onWaySec / 60 - b.freeMin) * b.min) : 0;
        parts[3] = r2(Math.max(0, waitSec / 60 - b.freeWait) * b.waitPrice);
        parts[4] = r2(farMetres / 1000 * b.far);
        return r2(parts[0] + parts[1] + parts[2] + parts[3] + parts[4]);
    }
    /** Estimate: straight line x 1.3 at 30 km/h; no end point gives the starting price. */
    static double estimate(double[] start, double[] end) {
        double m = start == null || end == null ? 0 : dist(start, end) * 1.3;
        return fare(band(now()), m, (long) (m / 1000 / 30 * 3600), 0, 0, new double[5]);
    }
    /** The live (or, once finished, frozen) billing of an order; distances in metres, durations in seconds. */
    static Map<String, Object> billing(Order o) {
        if (o.frozenBill != null) return o.frozenBill;
        long end = o.endTime > 0 ? o.endTime : now(), cur = o.status == 5 ? end - o.waitSince : 0;
        long onWayWait = o.waitDur + cur, pickupWait = o.startTime > 0 && o.arriveTime > 0 ? Math.max(0, o.startTime - o.arriveTime) : 0;
        long onWay = o.startTime > 0 ? Math.max(0, end - o.startTime - onWayWait) : 0, wait = pickupWait + onWayWait;
        double[] p = new double[5];
        double amount = fare(band(o.startTime > 0 ? o.startTime : now()), o.dist, onWay, wait, o.farDist, p);
        return m("amount", money(amount), "starting_amount", money(p[0]), "distance_amount", money(p[1]), "duration_amount", money(p[2]),
                "wait_amount", money(p[3]), "far_area_amount", money(p[4]), "far_area_mode", o.inFar ? "1" : "0", "free_area_mode", o.inFree ? "1" : "0",
                "free_area_distance", num(Math.round(o.freeDist)), "un_free_area_distance", num(Math.round(o.unFreeDist)),
                "out_time_free_area_distance", num(Math.round(o.outTimeFreeDist)), "on_way_distance", num(Math.round(o.dist)),
                "on_way_duration", String.valueOf(onWay), "free_area_duration", String.valueOf(o.freeDur), "wait_duration", String.valueOf(wait));
    }
    /**
     * A position of the order's driver: the way to the pickup while going there, the trip while on the way
     * (distance split by fence: far area, free area, outside; "out time" = free-area metres after the band's
     * free minutes), and the fence flags.
     */
    static void track(Order o, double[] p, String accuracy, String type) {
        long t = now();
        Map<String, Object> pt = m("lat", num(p[0]), "lng", num(p[1]), "accuracy", accuracy, "location_type", type, "time", T(t));
        if (o.status == 2) o.driverGo.add(pt);
        if (o.status != 4 && o.status != 5) return;
        o.orderGo.add(pt);
        City c = city(o.city);
        boolean free = c != null && inPoly(p, c.free), far = c != null && inPoly(p, c.far);
        if (o.status == 4 && o.last != null) {
            double d = dist(o.last, p);
            o.dist += d;
            if (far) o.farDist += d;
            else if (free) { o.freeDist += d; o.freeDur += t - o.lastAt; if (t - o.startTime > band(o.startTime).freeMin * 60) o.outTimeFreeDist += d; }
            else o.unFreeDist += d;
        }
        o.inFree = free && !far; o.inFar = far; o.last = p; o.lastAt = t;
    }
}
