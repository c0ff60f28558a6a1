// Stand-in for the backend's HTTP API (every DriverApi.kt path) and the Alipay card-BIN check.
package standin;

import static standin.Store.*;

import java.util.*;
import java.util.stream.Collectors;

/**
 * Stand-in for the driver backend's HTTP API (the 75 paths of app/driver/api/DriverApi.kt on
 * service.example and common.example, the Alipay card-BIN check) and for the admin paths under
 * /stub/ through which a run or a test plays the customer side and the platform.
 */
final class Api {
    /** A list reply with the row total at top level (next to code, msg, data). */
    record Paged(int count, List<?> rows) {}
    /** A reply sent as is, without the envelope. */
    record Raw(Object body) {}

    static final Set<String> OPEN = Set.of("/msg/sendmsg", "/welcome/loginsubmit", "/welcome/registersubmit", "/welcome/forgetpasswordsubmit",
            "/system/systemtimestamp", "/advert/getadvertappointdetails", "/app/getupdateinfo");

    final String path; final Map<String, String> f, h; final byte[] file; final String fileType;
    Driver d;

    Api(String path, Map<String, String> f, Map<String, String> h, byte[] file, String fileType) { this.path = path; this.f = f; this.h = h; this.file = file; this.fileType = fileType; }

    String s(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }
    String need(String k) { String v = s(k); if (v.isEmpty()) throw fail(402, "缺少参数" + k); return v; }
    int integer(String k, int def) { String v = s(k); try { return v.isEmpty() ? def : Integer.parseInt(v); } catch (NumberFormatException e) { throw fail(402, "参数" + k + "格式不正确"); } }
    double amount(String k) {
        try { double a = r2(Double.parseDouble(need(k))); if (a > 0) return a; } catch (NumberFormatException ignored) { }
        throw fail(402, "金额不正确");
    }
    String phone(String k) { String p = need(k); if (!p.matches("1\\d{10}")) throw fail(402, "手机号格式不正确"); return p; }
    String password(String k) { String p = need(k); if (p.length() < 6 || p.length() > 20) throw fail(402, "密码长度为6-20位"); return p; }
    Driver auth() {
        if (d == null) {
            d = driver(h.get("token"));
            if (d == null) throw fail(1001, "登录已失效，请重新登录");
            d.appVersion = h.getOrDefault("app-version", ""); d.regId = h.getOrDefault("registration-id", ""); d.platform = h.getOrDefault("platform", "android");
        }
        return d;
    }
    Paged page(List<?> rows) {
        int p = Math.max(1, integer("page", 1)), l = Math.max(1, integer("limit", 10)), from = Math.min(rows.size(), (p - 1) * l);
        return new Paged(rows.size(), new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + l))));
    }
    Map<String, Object> pageIn(List<?> rows) { Paged p = page(rows); return m("count", p.count, "result", p.rows); }
    static <T> List<T> newestFirst(List<T> l) { List<T> r = new ArrayList<>(l); Collections.reverse(r); return r; }

    // ---------------------------------------------------------------- SMS codes
    void checkCode(String phone, String mode, String code) {
        for (Sms x : newestFirst(sms))
            if (x.phone.equals(phone) && x.mode.equals(mode) && !x.used && now() - x.time <= 600 && x.code.equals(code)) { x.used = true; return; }
        throw fail(102, "验证码错误或已过期");
    }
    static Sms sendSms(String phone, String mode, String code) {
        for (Sms x : sms) if (x.phone.equals(phone) && x.mode.equals(mode) && now() - x.time < 60) throw fail(102, "发送过于频繁，请稍后再试");
        Sms x = new Sms(); x.phone = phone; x.mode = mode; x.code = code; sms.add(x); return x;
    }
    static String login(Driver d) {
        tokens.values().removeIf(c -> c.equals(d.code));
        Ws.kick(d, "您的账号已在其他设备登录");
        byte[] b = new byte[16]; RND.nextBytes(b); String t = hex(b); tokens.put(t, d.code); return t;
    }

    // ---------------------------------------------------------------- JSON of a driver
    static Map<String, Object> tokenDetails(Driver d) {
        String[] dn = {d.status.equals("1") ? "已认证" : "未认证", d.signed() ? "已签约" : "未签约"};
        int dan = Integer.parseInt(dan(d));
        return m("id", d.code, "driver_code", d.code, "name", d.name, "phone", d.phone, "urgent_name", d.urgentName, "urgent_phone", d.urgentPhone,
                "address", d.address, "remarks", "", "system_remarks", "", "platform", d.platform, "app_version", d.appVersion, "registration_id", d.regId,
                "reg_from", "app", "star_point", money(starPoint(d)), "flowers_point", String.valueOf(fives(d)), "activity_point", String.valueOf(d.activity),
                "priority_point", String.valueOf(d.priority), "monitor_point", String.valueOf(d.monitor), "refuse_point", String.valueOf(d.refuse),
                "priority_coupon", String.valueOf(d.coupons), "company", m("company_code", COMPANY_CODE, "name", COMPANY_NAME),
                "level", m("alias", DAN_NAMES[dan], "lv", String.valueOf(dan)), "city", m("city_code", d.city, "name", cityName(d.city), "area", cityName(d.city)),
                "sex", sexE(d.sex), "status", E(d.status, dn[0]), "reg_time", T(d.regTime), "last_order_time", T(d.lastOrderTime), "logo_img", I(d.logo),
                "is_full_time", E("1", "全职"), "signing_status", E(d.signed() ? "1" : "0", dn[1]), "signing_end_time", T(d.signEnd),
                "city_group", m("name", cityName(d.city) + "一组"), "capacity", m("val", "full_time", "alias", "全职司机"),
                "collection_img", I(d.collection), "collection_img_al", I(d.collectionAl), "aliuserid", d.aliUserId);
    }
    static Map<String, Object> points(Driver d) {
        List<Object> labels = new ArrayList<>(); int[] stars = new int[6];
        for (String[] l : ASSESS_LABELS) {
            int n = 0;
            for (Map<String, Object> a : assessments) if (a.get("driver").equals(d.code) && ((List<?>) a.get("labels")).contains(l[0])) n++;
            labels.add(m("number", n, "label", l[1], "label_code", l[0]));
        }
        for (Map<String, Object> a : assessments) if (a.get("driver").equals(d.code)) stars[(int) a.get("star")]++;
        int dan = Integer.parseInt(dan(d)), done = finishedCount(d), next = dan == 3 ? 0 : new int[]{10, 50, 200}[dan] - done;
        return m("id", d.code, "driver_code", d.code, "insurance", money(d.insurance), "star_point", money(starPoint(d)), "activity_point", String.valueOf(d.activity),
                "monitor_point", String.valueOf(d.monitor), "flowers_point", String.valueOf(fives(d)), "priority_coupon", String.valueOf(d.coupons),
                "transfer_coupon", "0", "promote_count", String.valueOf(d.promoteCount), "is_del", "0", "signing_status", E(d.signed() ? "1" : "0", d.signed() ? "已签约" : "未签约"),
                "signing_type", d.signType, "balance", money(d.balance), "driver_insurance", money(DRIVER_INSURANCE), "driver_insurance_alarm", alarm(d),
                "driver_insurance_alarm_yellow", money(ALARM_YELLOW), "driver_insurance_alarm_red", money(ALARM_RED), "next_dan", String.valueOf(next),
                "flowers_point_change", "0", "label", m("id", d.code, "driver_code", d.code, "is_del", "0", "synchronization", labels),
                "star_synchronization", m("star_num_1", stars[1], "star_num_2", stars[2], "star_num_3", stars[3], "star_num_4", stars[4], "star_num_5", stars[5]),
                "dan", E(String.valueOf(dan), DAN_NAMES[dan]), "signing_end_time", T(d.signEnd));
    }
    static Map<String, Object> verifyJson(Driver d) {
        Verify v = d.verify; String[] st = {"审核中", "已通过", "已驳回"};
        return m("id", d.code, "driver_code", d.code, "real_name", v.realName, "id_card", v.idCard, "verify_remarks", v.verifyRemarks, "remarks", v.remarks,
                "driver_card_mode", E(v.cardMode, v.cardMode), "verify_status", E(v.status, st[Integer.parseInt(v.status)]), "verify_time", T(v.verifyTime),
                "driver_time", T(v.driverTime), "id_card_portrait", I(v.portrait), "id_card_china", I(v.china), "driver_card", I(v.card), "id_card_hold", I(v.hold), "time", T(v.time));
    }
    void cardMode(String mode) { for (String[] c : CARD_MODES) if (c[1].equals(mode)) return; throw fail(402, "驾照类型不正确"); }
    long ymd(String s) {
        try { java.text.SimpleDateFormat p = new java.text.SimpleDateFormat("yyyy-MM-dd"); p.setTimeZone(TZ); p.setLenient(false); return p.parse(s).getTime() / 1000; }
        catch (java.text.ParseException e) { throw fail(402, "日期格式不正确"); }
    }
    /** A new verification record (under review) from the full form. */
    Object submitVerify(boolean withTime) {
        Driver d = auth();
        if (d.verify != null && d.verify.status.equals("1")) throw fail(102, "您已通过认证");
        Verify v = new Verify();
        v.realName = need("real_name"); v.idCard = need("id_card"); v.cardMode = need("driver_card_mode"); cardMode(v.cardMode);
        if (!v.idCard.matches("\\d{17}[\\dXx]")) throw fail(402, "身份证号格式不正确");
        v.portrait = image(need("id_card_portrait_hash")); v.china = image(need("id_card_china_hash")); v.card = image(need("driver_card_hash")); v.hold = image(need("id_card_hold_hash"));
        if (withTime) { v.driverTime = ymd(need("driver_time")); v.remarks = s("remarks"); v.sex = d.sex; v.area = d.city; }
        else { v.area = need("area"); v.sex = need("sex"); d.sex = v.sex; if (city(v.area) != null) d.city = v.area; }
        d.verify = v;
        return null;
    }
    Driver own(Job j) { if (j == null || !j.driver.equals(auth().code)) throw fail(404, "订单不存在"); return d; }
    Order order(String k) { Order o = orders.get(need(k)); own(o); return o; }
    Errand errand(String k) { Errand e = errands.get(need(k)); own(e); return e; }
    Card card(String code) { for (Card c : cards) if (c.code.equals(code) && c.driver.equals(auth().code)) return c; throw fail(404, "银行卡不存在"); }

    // ---------------------------------------------------------------- money
    /**
     * Wallet payment or a pending Alipay / WeChat payment. These stay unpaid: no payment service
     * here; only the tests' paying app reports one paid (/stub/paid), which then runs paid.
     */
    Object pay(double amount, String channel, String subject, Runnable paid) {
        Driver d = auth();
        switch (channel) {
            case "wallet_mode" -> {
                if (d.balance < amount) throw fail(102, "余额不足，请先充值");
                d.balance = r2(d.balance - amount); paid.run();
                return m("pay_mode", "wallet_mode", "parameter", "");
            }
            case "alipay_mode", "wexinpay_mode", "wxpay_mode" -> {
                String no = code("PAY");
                payments.add(m("code", no, "driver", d.code, "amount", amount, "channel", channel, "subject", subject, "status", "unpaid", "time", now(), "paid", paid));
                // This order string carries no sign and puts out_trade_no, total_amount and
                // subject at top level, unlike Alipay's app payment, whose string is signed and
                // carries these inside biz_content; likewise paySign is only an MD5 of the payment
                // number and amount, unlike WeChat Pay, whose app payment signs its request fields
                // with the merchant's key.
                Object param = channel.equals("alipay_mode")
                        ? "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money(amount) + "&subject=" + subject
                        : m("appid", "stand-in", "partnerid", "stand-in", "prepayid", no, "package", "Sign=WXPay", "noncestr", digits(16),
                            "timestamp", String.valueOf(now()), "paySign", md5(no + money(amount)).toUpperCase());
                return m("pay_mode", channel, "parameter", param);
            }
            default -> throw fail(402, "支付方式不正确");
        }
    }
    void withdraw(double amount, String cardCode) {
        if (d.balance < amount) throw fail(102, "可提现余额不足");
        Cash c = new Cash(); c.code = code("DC"); c.driver = d.code; c.card = cardCode; c.amount = amount; cashes.add(c);
        d.balance = r2(d.balance - amount); d.cashing = r2(d.cashing + amount);
        bill(d, -amount, "提现申请", "driver_cash", c.code);
    }
    Map<String, Object> cashJson(Cash c) {
        String[] st = {"待审", "通过", "驳回"};
        return m("id", c.code, "driver_cash_code", c.code, "driver_bank_card_code", c.card, "driver_code", c.driver, "amount", money(c.amount),
                "status", E(String.valueOf(c.status), st[c.status]), "remarks", c.remarks, "time", T(c.time), "verify_time", T(c.verifyTime));
    }
    static Map<String, Object> cardJson(Card c) {
        String[] st = {"待审", "通过", "驳回"};
        return m("id", c.code, "driver_bank_card_code", c.code, "bank_card_code", c.bank, "driver_code", c.driver, "bank_card_name", c.name, "bank_card_no", c.no,
                "address", c.address, "bank_pic", c.bank.isEmpty() ? "" : "https://apimg.alipay.com/combo.png?d=cashier&t=" + c.bank,
                "status", E(String.valueOf(c.status), st[c.status]), "remarks", c.remarks, "time", T(c.time));
    }
    static Map<String, Object> noticeJson(Map<String, Object> n) {
        boolean top = "1".equals(n.get("top"));
        return m("id", n.get("code"), "notice_code", n.get("code"), "title", n.get("title"), "content", n.get("content"), "time", T((long) n.get("time")),
                "top", E(top ? "1" : "0", top ? "置顶" : "普通"), "push", E("0", "不推送"), "port", E("driver", "司机端"),
                "city", m("city_code", n.get("city"), "name", cityName((String) n.get("city"))), "weights", "0", "keywords", "", "is_del", "0");
    }
    static Map<String, Object> advertJson(String[] a) {
        long from = dayStart(START) - 86400, to = from + 366 * 86400L; String img = advertImgs.get(a[0]);
        return m("id", a[0], "advert_code", a[0], "name", a[2], "link", "", "link_mode", E("0", "图文"), "content", "<p>" + a[2] + "</p>",
                "cover_img", I(img), "list_img", I(img), "logo_img", I(img), "start_time", T(from), "end_time", T(to), "time", T(from), "edit_time", T(from),
                "city", m("city_code", "", "name", ""), "remarks", null, "is_del", "0");
    }
    static Map<String, Object> promoteJson(Object[] p, Driver d) {
        long from = dayStart(START) - 7 * 86400, to = dayStart(START) + 60 * 86400L;
        int awarded = 0, mine = 0;
        for (Map<String, Object> x : promotions) if (x.get("conf").equals(p[0])) { awarded++; if (x.get("driver").equals(d.code)) mine++; }
        return m("id", p[0], "driver_promote_conf_code", p[0], "title", p[1], "content", "<p>" + p[1] + "：上传截图即可获得奖励，每人限" + p[2] + "次。</p>",
                "start_time", T(from), "end_time", T(to), "time", T(from), "status", E("1", "进行中"), "num", String.valueOf(p[2]), "award_count", String.valueOf(awarded),
                "promote_count", String.valueOf(mine), "city", m("city_code", "220100", "name", cityName("220100")), "is_del", "0",
                "synchronization", m("activity_point", m("amount", p[3], "name", "活跃分"), "priority_point", m("amount", p[4], "name", "优先分"),
                        "monitor_point", m("amount", p[5], "name", "监督分"), "priority_coupon", m("amount", p[6], "name", "优先抢单券")));
    }
    static Object[] promote(String code) { for (Object[] p : PROMOTES) if (p[0].equals(code)) return p; throw fail(404, "活动不存在"); }
    static Map<String, Object> shopJson(Object[] s) {
        return m("ipc_shopping_code", s[0], "shop_name", s[1], "lat", num((double) s[2]), "lng", num((double) s[3]), "phone", s[4], "shop_img", I(""));
    }
    static Map<String, Object> av(String alias, Object val) { return m("alias", alias, "val", val); }

    // ---------------------------------------------------------------- routing
    Object call() {
        switch (path) {
            // ---- login, registration, SMS, password, phone
            case "/msg/sendmsg" -> {
                String phone = phone("phone"), mode = need("code_mode");
                switch (mode) {
                    case "register_phone_driver" -> { if (byPhone(phone) != null) throw fail(102, "该手机号已注册"); }
                    case "reset_password_driver" -> { if (byPhone(phone) == null) throw fail(102, "该手机号未注册"); }
                    case "old_phone_driver" -> { if (!auth().phone.equals(phone)) throw fail(102, "手机号与当前账号不一致"); }
                    case "new_phone_driver" -> { auth(); if (byPhone(phone) != null) throw fail(102, "该手机号已被使用"); }
                    default -> throw fail(402, "验证码类型不正确");
                }
                sendSms(phone, mode, digits(6));
                return null;
            }
            case "/welcome/loginsubmit" -> {
                Driver x = byPhone(need("phone"));
                if (x == null || !x.pass.equals(sha(x.code + need("password")))) throw fail(102, "手机号或密码错误");
                return m("access_token", login(x));
            }
            case "/welcome/registersubmit" -> {
                String phone = phone("phone");
                if (byPhone(phone) != null) throw fail(102, "该手机号已注册");
                checkCode(phone, "register_phone_driver", need("v_code"));
                Driver x = new Driver(); x.code = code("DRV"); x.phone = phone; drivers.put(x.code, x);
                String pw = digits(6); x.pass = sha(x.code + pw);
                return m("access_token", login(x), "linshi_password", pw);
            }
            case "/welcome/forgetpasswordsubmit" -> {
                String phone = phone("phone"), pw = password("password"); Driver x = byPhone(phone);
                if (x == null) throw fail(102, "该手机号未注册");
                checkCode(phone, "reset_password_driver", need("v_code"));
                x.pass = sha(x.code + pw); tokens.values().removeIf(c -> c.equals(x.code)); Ws.kick(x, "密码已修改，请重新登录");
                return null;
            }
            case "/welcome/logoutsubmit" -> { Driver x = auth(); tokens.remove(h.get("token")); Ws.close(x); return null; }
            case "/welcome/useridbyali" -> {
                // The id is computed from a hash of the auth code, so the same code always gives
                // the same id, whereas Alipay gives the user id only when the auth code is
                // exchanged through its OAuth token call.
                String id = String.format("2088%012d", Long.parseLong(sha(need("authCode")).substring(0, 12), 16) % 1_000_000_000_000L);
                auth().aliUserId = id;
                return m("ali_user_id", id);
            }
            case "/mine/editpasswordsubmit" -> {
                Driver x = auth(); String pw = password("new_password");
                if (!x.pass.equals(sha(x.code + need("password")))) throw fail(102, "原密码错误");
                x.pass = sha(x.code + pw); return null;
            }
            case "/mine/validationoldphone" -> { Driver x = auth(); checkCode(x.phone, "old_phone_driver", need("v_code")); x.oldPhoneOk = now() + 600; return null; }
            case "/mine/editphonesubmit" -> {
                Driver x = auth(); String phone = phone("phone");
                if (x.oldPhoneOk < now()) throw fail(102, "请先验证原手机号");
                if (byPhone(phone) != null) throw fail(102, "该手机号已被使用");
                checkCode(phone, "new_phone_driver", need("v_code"));
                x.phone = phone; x.oldPhoneOk = 0; return null;
            }
            // ---- profile, verification, QR code, feedback
            case "/mine/tokendetails" -> { return tokenDetails(auth()); }
            case "/mine/editdriversubmit" -> {
                Driver x = auth(); Map<String, Object> r = m("name", null, "area", null, "sex", null, "urgent_name", null, "urgent_phone", null, "address", null, "logo_img", null, "remarks", null);
                if (!s("area").isEmpty()) { if (city(s("area")) == null) throw fail(102, "该城市暂未开通"); x.city = s("area"); r.put("area", x.city); }
                if (!s("sex").isEmpty()) { if (!s("sex").matches("[012]")) throw fail(402, "性别不正确"); x.sex = s("sex"); r.put("sex", sexE(x.sex)); }
                if (!s("logo_img_hash").isEmpty()) { x.logo = image(s("logo_img_hash")); r.put("logo_img", I(x.logo)); }
                if (!s("urgent_phone").isEmpty()) { x.urgentPhone = phone("urgent_phone"); r.put("urgent_phone", x.urgentPhone); }
                if (!s("name").isEmpty()) { x.name = s("name"); r.put("name", x.name); }
                if (!s("urgent_name").isEmpty()) { x.urgentName = s("urgent_name"); r.put("urgent_name", x.urgentName); }
                if (!s("address").isEmpty()) { x.address = s("address"); r.put("address", x.address); }
                if (r.values().stream().allMatch(Objects::isNull)) throw fail(402, "没有要修改的内容");
                return r;
            }
            case "/mine/getdriverpoints" -> { return points(auth()); }
            case "/verify/getdriververifydetails" -> { return auth().verify == null ? null : verifyJson(d); }
            case "/mine/adddriververifysubmit1" -> {
                Driver x = auth();
                if (x.verify != null && x.verify.status.equals("1")) throw fail(102, "您已通过认证");
                need("real_name"); need("area"); cardMode(need("driver_card_mode"));
                if (!need("id_card").matches("\\d{17}[\\dXx]")) throw fail(402, "身份证号格式不正确");
                if (!need("sex").matches("[01]")) throw fail(402, "性别不正确");
                x.sex = s("sex"); if (city(s("area")) != null) x.city = s("area");
                return null;
            }
            case "/mine/adddriververifysubmit2" -> { return submitVerify(false); }
            case "/verify/adddriververifysubmit" -> { return submitVerify(true); }
            case "/verify/editdriververifysubmit" -> {
                Verify v = auth().verify;
                if (v == null) throw fail(404, "尚未提交认证资料");
                if (v.status.equals("1")) throw fail(102, "您已通过认证");
                if (!s("driver_card_mode").isEmpty()) cardMode(s("driver_card_mode"));
                if (!s("id_card").isEmpty() && !s("id_card").matches("\\d{17}[\\dXx]")) throw fail(402, "身份证号格式不正确");
                if (!s("real_name").isEmpty()) v.realName = s("real_name");
                if (!s("id_card").isEmpty()) v.idCard = s("id_card");
                if (!s("driver_card_mode").isEmpty()) v.cardMode = s("driver_card_mode");
                if (!s("driver_time").isEmpty()) v.driverTime = ymd(s("driver_time"));
                if (!s("remarks").isEmpty()) v.remarks = s("remarks");
                if (!s("id_card_portrait_hash").isEmpty()) v.portrait = image(s("id_card_portrait_hash"));
                if (!s("id_card_china_hash").isEmpty()) v.china = image(s("id_card_china_hash"));
                if (!s("driver_card_hash").isEmpty()) v.card = image(s("driver_card_hash"));
                if (!s("id_card_hold_hash").isEmpty()) v.hold = image(s("id_card_hold_hash"));
                v.status = "0"; v.verifyRemarks = ""; v.time = now();
                return null;
            }
            case "/driver/getdrivercardmode" -> { auth(); List<Object> r = new ArrayList<>(); for (String[] c : CARD_MODES) r.add(m("name", c[0], "type", c[1])); return r; }
            case "/mine/iscarphotograph" -> { auth(); return m("is_true", CAR_PHOTO); }
            case "/mine/getscanorderqrcode" -> { return List.of((HOST + "/stub/qrcode/" + auth().code).replace('/', '%')); }
            case "/mine/feedbacksubmit" -> {
                Driver x = auth(); String c = need("content");
                if (c.length() < 10) throw fail(402, "反馈内容不少于10个字");
                feedbacks.add(m("driver", x.code, "content", c, "img", image(s("feedback_hash")), "time", now()));
                return null;
            }
            case "/verify/editcollectionimgsubmit" -> {
                Driver x = auth();
                if (!s("collection_img_hash").isEmpty()) x.collection = image(s("collection_img_hash"));
                else if (!s("collection_img_al_hash").isEmpty()) x.collectionAl = image(s("collection_img_al_hash"));
                else throw fail(402, "请上传收款码");
                return null;
            }
            // ---- signing
            case "/signing/signingpreferentiallists" -> { auth(); List<Object> r = new ArrayList<>(); for (Plan p : PLANS) r.add(p.json()); return m("count", r.size(), "result", r); }
            case "/signing/getsigningdrivermonthmoney" -> { auth(); return MONTH_MONEY; }
            case "/signing/driversigningprice" -> {
                auth(); int n = integer("day_num", 0);
                if (n < 1) throw fail(402, "签约天数不正确");
                double[] p = signPrice(n);
                return m("final_preferential_price", money(p[0]), "insurance_money", money(p[1]));
            }
            case "/signing/driversigningsubmit" -> {
                Driver x = auth(); int n = integer("day_num", 0);
                if (n < 1) throw fail(402, "签约天数不正确");
                double[] p = signPrice(n);
                return pay(r2(p[0] + p[1]), need("pay_channel"), "签约" + n + "天", () -> {
                    x.signEnd = Math.max(now(), x.signEnd) + n * 86400L; x.signType = "0"; x.insurance = r2(x.insurance + p[1]);
                    bill(x, -p[0], "签约" + n + "天服务费", "driver_signing", "SG" + x.code);
                    bill(x, -p[1], "预存保险费", "driver_signing", "SG" + x.code);
                });
            }
            case "/signing/driversigningmonthsubmit" -> {
                Driver x = auth(); double fee = Double.parseDouble(MONTH_MONEY);
                return pay(fee, need("pay_channel"), "包月签约", () -> {
                    Calendar c = Calendar.getInstance(TZ); c.setTimeInMillis(Math.max(now(), x.signEnd) * 1000); c.add(Calendar.MONTH, 1);
                    x.signEnd = c.getTimeInMillis() / 1000; x.signType = "1";
                    bill(x, -fee, "包月签约服务费", "driver_signing", "SG" + x.code);
                });
            }
            // ---- wallet, bank cards, recharge, withdrawal
            case "/wallet/getdriverwallet" -> {
                Driver x = auth();
                return m("id", x.code, "driver_code", x.code, "balance", money(x.balance), "cashing", money(x.cashing), "frozen", money(x.frozen),
                        "bond", money(x.bond), "cash", money(x.cash), "insurance", money(x.insurance));
            }
            case "/wallet/drivercashlists" -> {
                String st = s("status");
                return pageIn(newestFirst(cashes).stream().filter(c -> c.driver.equals(auth().code) && (st.isEmpty() || st.equals(String.valueOf(c.status)))).map(this::cashJson).collect(Collectors.toList()));
            }
            case "/wallet/driverrecordlists" -> {
                Driver x = auth(); String ym = need("date_ym");
                if (!ym.matches("\\d{4}-\\d{2}")) throw fail(402, "月份格式不正确");
                List<Bill> l = newestFirst(bills).stream().filter(b -> b.driver.equals(x.code) && fmt("yyyy-MM", b.time).equals(ym)).collect(Collectors.toList());
                double in = 0, out = 0; List<Object> rows = new ArrayList<>();
                for (Bill b : l) {
                    if (b.amount >= 0) in += b.amount; else out -= b.amount;
                    rows.add(m("id", b.code, "driver_record_code", b.code, "amount", (b.amount >= 0 ? "+" : "-") + money(Math.abs(b.amount)), "description", b.desc,
                            "table_name", b.table, "record_code", b.record, "driver", m("driver_code", x.code, "name", x.name), "time", T(b.time),
                            "mode", E(b.amount >= 0 ? "add" : "sub", b.amount >= 0 ? "收入" : "支出")));
                }
                Map<String, Object> r = pageIn(rows); r.put("income", r2(in)); r.put("expenditure", r2(out));
                return r;
            }
            case "/bankcard/bankcardlists" -> { List<Object> l = new ArrayList<>(); for (Card c : cards) if (c.driver.equals(auth().code)) l.add(cardJson(c)); return new Paged(l.size(), l); }
            case "/bankcard/addbankcardsubmit" -> {
                Driver x = auth(); String no = need("bank_card_no");
                if (!no.matches("\\d{12,19}")) throw fail(402, "银行卡号格式不正确");
                for (Card c : cards) if (c.driver.equals(x.code) && c.no.equals(no)) throw fail(102, "该银行卡已添加");
                Card c = new Card(); c.code = code("BC"); c.driver = x.code; c.name = need("bank_card_name"); c.no = no; c.address = need("address");
                c.bank = Objects.requireNonNullElse(bank(no), ""); cards.add(c);
                return null;
            }
            case "/bankcard/editbankcardsubmit" -> {
                Card c = card(need("driver_bank_card_code")); String no = need("bank_card_no");
                if (c.status != 2) throw fail(102, "只有被驳回的银行卡可以修改");
                if (!no.matches("\\d{12,19}")) throw fail(402, "银行卡号格式不正确");
                c.name = need("bank_card_name"); c.no = no; c.address = need("address"); c.bank = Objects.requireNonNullElse(bank(no), ""); c.status = 0; c.remarks = "";
                return null;
            }
            case "/wallet/drivercashsubmit" -> {
                Card c = card(need("driver_bank_card_code"));
                if (c.status != 1) throw fail(102, "该银行卡尚未通过审核");
                withdraw(amount("amount"), c.code); return null;
            }
            case "/mine/drivercash2alisubmit" -> {
                Driver x = auth();
                if (!ALI_FUND_PAY.equals("1")) throw fail(102, "暂不支持提现到支付宝");
                if (x.aliUserId.isEmpty()) throw fail(102, "请先绑定支付宝");
                withdraw(amount("amount"), "alipay"); return null;
            }
            case "/mine/getconfalifundpay" -> { auth(); return ALI_FUND_PAY; }
            case "/mine/rechargebalance" -> {
                Driver x = auth(); double a = amount("amount"); String ch = need("pay_channel");
                if (ch.equals("wallet_mode")) throw fail(402, "支付方式不正确");
                return pay(a, ch, "余额充值", () -> { x.balance = r2(x.balance + a); bill(x, a, "余额充值", "driver_recharge", "RC" + x.code); });
            }
            case "/mine/rechargeinsurance" -> {
                Driver x = auth(); double a = amount("amount"); String ch = need("pay_channel");
                return pay(a, ch, "保险费充值", () -> { x.insurance = r2(x.insurance + a); if (ch.equals("wallet_mode")) bill(x, -a, "余额充值保险费", "driver_insurance", "IN" + x.code); });
            }
            case "/mine/editbalanceinsurancesubmit" -> { return m("is_true", auth().balance > 0 ? "1" : "0"); }
            case "/validateandcachecardinfo.json" -> {
                String no = need("cardNo"), b = bank(no);
                // Any number that bank() recognises is answered as a debit card (cardType DC),
                // whereas Alipay's card check also answers CC for credit cards.
                return new Raw(b == null ? m("validated", false, "key", no, "stat", "ok", "messages", List.of(m("errorCodes", "CARD_BIN_NOT_MATCH", "name", "cardNo")))
                        : m("cardType", "DC", "bank", b, "key", no, "messages", List.of(), "validated", true, "stat", "ok"));
            }
            // ---- notices, messages, adverts, update, time, city
            case "/notice/noticelists" -> {
                Driver x = auth(); boolean top = s("top").equals("1");
                return page(newestFirst(notices).stream().filter(n -> (n.get("city").equals("") || n.get("city").equals(x.city)) && (!top || "1".equals(n.get("top"))))
                        .map(Api::noticeJson).collect(Collectors.toList()));
            }
            case "/notice/getnoticedetails" -> {
                auth(); for (Map<String, Object> n : notices) if (n.get("code").equals(need("notice_code"))) return noticeJson(n);
                throw fail(404, "公告不存在");
            }
            case "/push/pushlists" -> {
                Driver x = auth();
                return page(newestFirst(pushes).stream().filter(p -> p.get("driver").equals(x.code))
                        .map(p -> m("id", p.get("id"), "title", p.get("title"), "content", p.get("content"), "time", T((long) p.get("time")), "send_no", p.get("send_no"))).collect(Collectors.toList()));
            }
            case "/advert/getadvertappointdetails" -> {
                String key = need("advert_key"); List<Object> r = new ArrayList<>();
                for (String[] a : adverts) if (a[1].equals(key) && now() < dayStart(START) + 365 * 86400L) r.add(advertJson(a));
                return r;
            }
            case "/advert/getadvertdetails" -> { auth(); for (String[] a : adverts) if (a[0].equals(need("advert_code"))) return advertJson(a); throw fail(404, "广告不存在"); }
            case "/app/getupdateinfo" -> {
                String[] v = release == null ? new String[]{LATEST_APP_VERSION, "", "当前为最新版本"} : release;
                return m("id", "1", "app_version", v[0], "app_version_code", "1", "platform", "android", "port", "driver", "app_url", v[1],
                        "remarks", v[2], "time_stamp", String.valueOf(START), "is_del", "0");
            }
            case "/system/systemtimestamp" -> { return m("timestamp", String.valueOf(now())); }
            case "/conf/partnerradius" -> { auth(); return m("driver_partner_radius", PARTNER_RADIUS); }
            case "/city/getcitydetails" -> {
                City c = city(auth().city);
                if (c == null) throw fail(404, "该城市暂未开通");
                List<Object> free = new ArrayList<>(), far = new ArrayList<>();
                for (double[] p : c.free) free.add(m("lng", p[1], "lat", p[0]));
                for (double[] p : c.far) far.add(m("longitude", p[1], "latitude", p[0]));
                return m("id", c.code, "name", COMPANY_NAME, "telephone", SERVICE_PHONE, "boss", "", "phone", SERVICE_PHONE,
                        "company", m("company_code", COMPANY_CODE, "name", COMPANY_NAME), "city", m("city_code", c.code, "name", c.name), "time", T(START),
                        "free_area_coordinate_array", free, "far_area_coordinate_array", far);
            }
            case "/map/heatmap" -> {
                Driver x = auth(); List<Object> r = new ArrayList<>();
                for (Order o : orders.values()) if (o.city.equals(x.city) && now() - o.orderTime < 7 * 86400) r.add(C(o.start));
                return r;
            }
            case "/ipc_shopping/ipcdrivershoppinglists" -> {
                auth(); double[] p; double radius;
                try { p = new double[]{Double.parseDouble(need("lat")), Double.parseDouble(need("lng"))}; radius = s("search_radius").isEmpty() ? 10 : Double.parseDouble(s("search_radius")); }
                catch (NumberFormatException e) { throw fail(402, "坐标不正确"); }
                List<Object> r = new ArrayList<>();
                for (Object[] x : SHOPS) if (dist(p, new double[]{(double) x[2], (double) x[3]}) <= radius * 1000) r.add(shopJson(x));
                return new Paged(r.size(), r);
            }
            case "/ipc_shopping/getipcshoppingdetails" -> {
                auth();
                for (Object[] x : SHOPS) if (x[0].equals(need("ipc_shopping_code"))) {
                    double[] p = {(double) x[2], (double) x[3]}; int near = 0, out = 0;
                    for (Driver y : drivers.values()) if (y.conn != null && y.pos != null && dist(y.pos, p) <= 1000) near++;
                    for (Order o : orders.values()) if (o.startTime >= dayStart(now()) && o.tripStart != null && dist(o.tripStart, p) <= 1000) out++;
                    Map<String, Object> r = shopJson(x);
                    r.putAll(m("id", x[0], "driver_count", String.valueOf(near), "driver_num", String.valueOf(x[5]), "day_out_num", String.valueOf(out),
                            "city", m("city_code", "220100", "name", cityName("220100")), "time", T(START), "driver_code", "", "materiel_remarks", null, "description", null, "remarks", null, "is_del", "0"));
                    return r;
                }
                throw fail(404, "商户不存在");
            }
            // ---- uploads, recordings, privacy numbers
            case "/qiniu/upload" -> {
                auth();
                if (file == null || file.length == 0) throw fail(402, "请选择图片");
                String hash = storeImage(file, fileType == null ? "image/jpeg" : fileType);
                return m("img_hash", hash, "url", I(hash).get("url"));
            }
            case "/qiniu/gettoken" -> { auth(); return Qiniu.token(); }
            case "/order/orderrecordingsubmit" -> {
                Driver x = auth(); String key = need("synchronization"); Order o = activeOrder(x);
                if (!uploads.containsKey(key)) throw fail(102, "录音文件不存在");
                if (o == null) for (Order y : orders.values()) if (y.driver.equals(x.code)) o = y;
                if (o == null) throw fail(102, "没有可关联的订单");
                o.recordings.add(key); return key;
            }
            case "/system/bindingsubmit" -> {
                Order o = order("order_code");
                if (!o.active()) throw fail(102, "订单已结束");
                o.privacy = "170" + digits(8); return null;
            }
            case "/system/unbindingsubmit" -> { order("order_code").privacy = ""; return null; }
            // ---- orders
            case "/order/ordermodelists" -> {
                Driver x = auth(); Map<String, Object> r = m("normal_mode", new ArrayList<>(), "wait_mode", new ArrayList<>(), "partner_mode", new ArrayList<>());
                for (Mode md : MODES) if (md.city().equals(x.city)) ((List<Object>) r.get(md.kind() + "_mode")).add(md.json());
                return r;
            }
            case "/order/estimatedprice" -> {
                auth(); Mode md = mode(need("order_mode_code"));
                if (md == null) throw fail(404, "计费模式不存在");
                double[] st = coord(need("start_coordinate"));
                if (st == null) throw fail(402, "出发地坐标不正确");
                return m("amount", money(estimate(st, coord(s("end_coordinate")))));
            }
            case "/order/consumerinfo" -> {
                auth(); Consumer c = consumers.get(need("phone"));
                if (c == null) throw fail(102, "未找到该乘客");
                return m("name", c.name);
            }
            case "/order/checkcompanysubmit" -> { return m("is_true_company", consumers.get(order("order_code").consumer).company ? "1" : "0"); }
            case "/order/editorderimgsubmit" -> {
                Order o = order("order_code");
                if (o.status < 1 || o.status > 3) throw fail(102, "当前订单状态不能上传车辆照片");
                for (int i = 0; i < 4; i++) if (!s("img" + (i + 1) + "_hash").isEmpty()) o.photos[i] = image(s("img" + (i + 1) + "_hash"));
                return null;
            }
            case "/order/getordercountsubmit" -> { return m("count", String.valueOf(finishedCount(auth()))); }
            case "/order/orderlists" -> {
                Driver x = auth(); String key = s("time_key"), pay = s("pay_status"); long t0 = dayStart(now()), from, to = Long.MAX_VALUE;
                Calendar c = Calendar.getInstance(TZ); c.setTimeInMillis(t0 * 1000);
                switch (key) {
                    case "" -> from = 0;
                    case "day" -> from = t0;
                    case "yesterday" -> { from = t0 - 86400; to = t0; }
                    case "monday" -> { c.setFirstDayOfWeek(Calendar.MONDAY); c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); from = c.getTimeInMillis() / 1000; }
                    case "month" -> { c.set(Calendar.DAY_OF_MONTH, 1); from = c.getTimeInMillis() / 1000; }
                    case "year" -> { c.set(Calendar.DAY_OF_YEAR, 1); from = c.getTimeInMillis() / 1000; }
                    default -> throw fail(402, "时间范围不正确");
                }
                long a = from, b = to;
                return page(newestFirst(new ArrayList<>(orders.values())).stream().filter(o -> o.driver.equals(x.code) && o.orderTime >= a && o.orderTime < b
                        && (pay.equals("paid") ? o.status == 7 && o.paid : pay.equals("unpaid") ? o.active() || o.status == 7 && !o.paid : o.status != 0))
                        .map(Store::orderJson).collect(Collectors.toList()));
            }
            case "/order/getdriverorderdetails" -> {
                Order o = order("order_code"); Map<String, Object> sync = null;
                if (s("synchronization").equals("1") || s("coordinate").equals("1")) {
                    Map<String, Object> b = billing(o); sync = new LinkedHashMap<>();
                    String[][] names = {{"amount", "总金额"}, {"starting_amount", "起步价"}, {"duration_amount", "时长费"}, {"distance_amount", "里程费"}, {"wait_amount", "等待费"},
                            {"wait_duration", "等待时长"}, {"on_way_duration", "行驶时长"}, {"on_way_distance", "行驶里程"}, {"free_area_duration", "围栏内时长"},
                            {"free_area_distance", "围栏内里程"}, {"un_free_area_distance", "围栏外里程"}, {"out_time_free_area_distance", "超时围栏内里程"},
                            {"free_area_mode", "是否在围栏内"}, {"far_area_mode", "是否在远程区域"}, {"far_area_amount", "远程费"}};
                    for (String[] n : names) sync.put(n[0], av(n[1], b.get(n[0])));
                    sync.put("wait_mode", av("途中等待", o.status == 5 ? "1" : "0"));
                    sync.put("preferential_amount", av("优惠金额", money(o.preferential)));
                    sync.put("additional_services_amount", av("附加服务费", money(o.additional)));
                    sync.put("advance_payment_amount", av("垫付金额", money(o.advance)));
                    sync.put("coordinate_start_name", av("起点", o.tripStart == null ? o.startName : placeName(o.tripStart)));
                    sync.put("coordinate_end_name", av("终点", o.tripEnd == null ? o.endName : placeName(o.tripEnd)));
                    sync.put("synchro_time", av("同步时间", T(o.lastAt > 0 ? o.lastAt : o.orderTime)));
                    if (s("coordinate").equals("1")) {
                        Object[][] pts = {{"driver_go_coordinate_start", "接驾起点", o.goStart}, {"driver_go_coordinate_end", "接驾终点", o.goEnd},
                                {"order_go_coordinate_start", "行程起点", o.tripStart}, {"order_go_coordinate_end", "行程终点", o.tripEnd},
                                {"coordinate_last", "最后位置", o.last}, {"driver_take_coordinate", "接单位置", o.take}};
                        for (Object[] p : pts) {
                            sync.put((String) p[0], av((String) p[1], C((double[]) p[2])));
                            sync.put(p[0] + "_name", av(p[1] + "名称", p[2] == null ? "" : placeName((double[]) p[2])));
                        }
                        sync.put("driver_go_coordinate", av("接驾轨迹", o.driverGo));
                        sync.put("order_go_coordinate", av("行程轨迹", o.orderGo));
                    }
                }
                return m("order_details", orderJson(o), "order_synchronization", sync, "order_track_lists", s("order_track").equals("1") ? o.orderGo : null);
            }
            case "/order/labellists" -> {
                auth(); List<Object> oc = new ArrayList<>(), lc = new ArrayList<>();
                for (String[] l : ORDER_CANCEL) oc.add(m("label", l[1], "label_code", l[0]));
                for (String[] l : ERRAND_CANCEL) lc.add(m("label", l[1], "label_code", l[0], "select", false));
                return m("order_cancel", m("alias", "代驾订单取消原因", "type", "order_cancel", "label", oc),
                        "legwork_order_cancel", m("alias", "跑腿订单取消原因", "type", "legwork_order_cancel", "label", lc));
            }
            case "/order/orderassesslists" -> {
                Driver x = auth();
                return page(newestFirst(assessments).stream().filter(a -> a.get("driver").equals(x.code)).map(a -> {
                    List<Object> ls = new ArrayList<>();
                    for (String[] l : ASSESS_LABELS) if (((List<?>) a.get("labels")).contains(l[0])) ls.add(m("label", l[1], "label_code", l[0]));
                    return m("id", a.get("id"), "order_code", a.get("order_code"), "consumer_code", a.get("consumer_code"), "driver_code", x.code,
                            "star_point", String.valueOf(a.get("star")), "remarks", a.get("remarks"), "time", T((long) a.get("time")), "is_del", "0", "synchronization", ls);
                }).collect(Collectors.toList()));
            }
            case "/order/orderroblists" -> { Driver x = auth(); return page(newestFirst(robs).stream().filter(r -> r.get("driver_code").equals(x.code)).collect(Collectors.toList())); }
            case "/order/driverordercountlists" -> {
                Driver x = auth(); long from = dayStart(now());
                if (s("is_month").equals("1")) { Calendar c = Calendar.getInstance(TZ); c.setTimeInMillis(from * 1000); c.set(Calendar.DAY_OF_MONTH, 1); from = c.getTimeInMillis() / 1000; }
                Map<String, Integer> n = new HashMap<>();
                for (Order o : orders.values()) if (o.status == 7 && o.endTime >= from && o.city.equals(x.city)) n.merge(o.driver, 1, Integer::sum);
                List<String> ids = new ArrayList<>(n.keySet()); ids.sort((a, b) -> n.get(b) - n.get(a));
                List<Object> r = new ArrayList<>();
                for (int i = 0; i < ids.size(); i++) r.add(m("ranking", i + 1, "name", drivers.get(ids.get(i)).name, "driver_code", ids.get(i), "count_num", String.valueOf(n.get(ids.get(i)))));
                return page(r);
            }
            case "/order/getordercountstatistics" -> {
                Driver x = auth(); double[][] t = new double[4][2]; long t0 = dayStart(now()); List<Object> week = new ArrayList<>();
                for (Order o : orders.values()) if (o.driver.equals(x.code) && o.status == 7) {
                    int[] groups = {0, o.platform.equals("consumer") ? 1 : -1, o.platform.equals("platform") ? 2 : -1, mode(o.mode).kind().equals("wait") ? 3 : -1};
                    for (int g : groups) if (g >= 0) { t[g][0] += o.finishAmount; t[g][1]++; }
                }
                for (int i = 6; i >= 0; i--) {
                    double mny = 0, num = 0; long a = t0 - i * 86400L;
                    for (Order o : orders.values()) if (o.driver.equals(x.code) && o.status == 7 && o.endTime >= a && o.endTime < a + 86400) { mny += o.finishAmount; num++; }
                    week.add(m("week_time", fmt("MM-dd", a), "money", r2(mny), "num", num));
                }
                String[] k = {"total", "natural", "dispatch", "wait_model"}; Map<String, Object> r = new LinkedHashMap<>();
                for (int i = 0; i < 4; i++) r.put(k[i], m("money", money(t[i][0]), "num", num(t[i][1])));
                r.put("seven_day_order", week);
                return r;
            }
            // ---- errands
            case "/legwork/editproductimgsubmit" -> {
                Errand e = errand("legwork_order_code");
                if (!e.active()) throw fail(102, "订单已结束");
                boolean any = false;
                for (int i = 0; i < 3; i++) if (!s("product_img" + (i + 1) + "_hash").isEmpty()) { e.imgs[i] = image(s("product_img" + (i + 1) + "_hash")); any = true; }
                if (!any) throw fail(402, "请上传物品照片");
                return null;
            }
            case "/legwork/getsendcode" -> {
                Errand e = errand("legwork_order_code");
                if (e.status != 4) throw fail(102, "尚未取件");
                sendSms(e.recvPhone, "legwork_pt_code", e.ptCode); return null;
            }
            case "/order/legworkrefundmoenysubmit" -> {
                Errand e = errand("legwork_order_code");
                if (e.status == 7) throw fail(102, "该订单已退款");
                if (e.status != 6) throw fail(102, "订单未取消，不能退款");
                e.status = 7;
                return m("status", "7", "driver_code", e.driver, "legwork_order_code", e.code);
            }
            // ---- promotions
            case "/promote/driverpromoteconflists" -> { Driver x = auth(); List<Object> r = new ArrayList<>(); if (x.city.equals("220100")) for (Object[] p : PROMOTES) r.add(promoteJson(p, x)); return page(r); }
            case "/promote/getdriverpromoteconfdetails" -> { return promoteJson(promote(need("driver_promote_conf_code")), auth()); }
            case "/promote/addpromotesubmit" -> {
                Driver x = auth(); Object[] p = promote(need("driver_promote_conf_code")); Map<String, Object> j = promoteJson(p, x);
                if (now() < Long.parseLong((String) ((Map<?, ?>) j.get("start_time")).get("stamp")) || now() > Long.parseLong((String) ((Map<?, ?>) j.get("end_time")).get("stamp")))
                    throw fail(102, "活动未开始或已结束");
                if (Integer.parseInt((String) j.get("promote_count")) >= (int) p[2]) throw fail(102, "已达到参与次数上限");
                List<String> imgs = new ArrayList<>();
                for (String k : new String[]{"one", "two", "three", "four", "fives", "six", "seven", "eight", "nine"}) if (!s("img_" + k + "_hash").isEmpty()) imgs.add(image(s("img_" + k + "_hash")));
                if (imgs.isEmpty()) throw fail(402, "请上传推广截图");
                promotions.add(m("conf", p[0], "driver", x.code, "imgs", imgs, "time", now()));
                x.promoteCount++; x.activity += (int) p[3]; x.priority += (int) p[4]; x.monitor += (int) p[5]; x.coupons += (int) p[6];
                return null;
            }
            default -> { return Admin.call(this); }
        }
    }
}
