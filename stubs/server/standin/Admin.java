// Stand-in for the customer side and the platform around the backend: the /stub/ admin paths.
package standin;

import java.awt.Color;

import static standin.Store.*;

import java.util.*;

/**
 * Stand-in for the programs around the driver backend: the customer side (placing and cancelling
 * orders and errands, rating a trip, receiving SMS) and the platform (taking back an order,
 * reviewing verifications, bank cards and withdrawals, sending notices and messages).
 * Admin paths under /stub/ (POST form, JSON envelope); see StandInServer for the list.
 */
final class Admin {
    static Driver driver(Api r) {
        Driver d = !r.s("driver_code").isEmpty() ? drivers.get(r.s("driver_code")) : byPhone(r.need("phone"));
        if (d == null) throw fail(404, "司机不存在");
        return d;
    }
    static boolean pass(Api r) {
        String v = r.need("pass");
        if (!v.matches("[01]")) throw fail(402, "pass 为 1（通过）或 0（驳回）");
        return v.equals("1");
    }
    static void place(Api r, Job j) {
        j.city = r.s("city_code").isEmpty() ? "220100" : r.s("city_code");
        if (city(j.city) == null) throw fail(402, "城市未开通");
        j.start = coord(r.need("start_coordinate")); j.end = coord(r.s("end_coordinate"));
        if (j.start == null) throw fail(402, "start_coordinate 应为 \"lng,lat\"");
        j.startName = r.need("start_name"); j.endName = r.s("end_name"); j.remarks = r.s("remarks");
    }

    static Object call(Api r) {
        switch (r.path) {
            case "/stub/reset" -> {
                for (Driver d : drivers.values()) if (d.conn != null) Ws.closeLater(d.conn);
                reset(); return null;
            }
            case "/stub/sms" -> {
                String phone = r.need("phone"), mode = r.s("code_mode");
                for (Sms x : Api.newestFirst(sms)) if (x.phone.equals(phone) && (mode.isEmpty() || x.mode.equals(mode)))
                    return m("phone", x.phone, "code_mode", x.mode, "code", x.code, "time", T(x.time));
                throw fail(404, "没有发给该手机号的短信");
            }
            case "/stub/order" -> {
                Order o = new Order(); place(r, o);
                Mode md = mode(r.s("order_mode_code").isEmpty() ? "OM01" : r.s("order_mode_code"));
                if (md == null || !md.city().equals(o.city) || md.kind().equals("partner")) throw fail(402, "计费模式不正确");
                String phone = r.phone("phone");
                Consumer c = Ws.consumer(phone, r.s("name"));
                if (r.s("company").equals("1")) c.company = true;
                if (r.s("vip").equals("1")) c.vip = true;
                o.code = code("DO"); o.billno = "B" + o.code; o.consumer = phone; o.mode = md.code(); o.tag = r.s("order_tag");
                o.platform = r.s("platform").equals("platform") ? "platform" : "consumer"; o.predict = estimate(o.start, o.end);
                orders.put(o.code, o);
                if (!r.s("driver").isEmpty()) {
                    Driver d = byPhone(r.phone("driver"));
                    if (d == null) throw fail(404, "司机不存在");
                    o.driver = d.code; o.status = 1; o.takeTime = now(); o.take = d.pos; o.platform = "platform";
                    push(d, "平台派单", "平台为您指派了订单（" + o.billno + "）");
                } else Ws.offer(o);
                return m("order_code", o.code, "billno", o.billno, "predict_amount", money(o.predict), "offered", o.offered.size());
            }
            case "/stub/errand" -> {
                Errand e = new Errand(); place(r, e);
                if (e.end == null) throw fail(402, "end_coordinate 应为 \"lng,lat\"");
                e.sendName = r.need("send_name"); e.sendPhone = r.phone("send_phone"); e.sendSex = r.s("send_sex").isEmpty() ? "2" : r.s("send_sex");
                e.recvName = r.need("receive_name"); e.recvPhone = r.phone("receive_phone"); e.recvSex = r.s("receive_sex").isEmpty() ? "2" : r.s("receive_sex");
                e.category = r.s("category").isEmpty() ? "其他" : r.s("category"); e.weight = r.s("weight").isEmpty() ? "1" : r.s("weight");
                double km = dist(e.start, e.end) * 1.3 / 1000, kg;
                try { kg = e.weight.equals("1") ? 0 : Double.parseDouble(e.weight); e.bonus = r.s("bonus").isEmpty() ? 0 : r2(Double.parseDouble(r.s("bonus")));
                      e.realPrice = r.s("real_price").isEmpty() ? 0 : r2(Double.parseDouble(r.s("real_price"))); }
                catch (NumberFormatException x) { throw fail(402, "数值格式不正确"); }
                e.startingPrice = 10; e.kmMoney = r2(Math.max(0, km - 3) * 2); e.weightMoney = r2(Math.max(0, kg - 5) * 2); e.safeFee = r2(e.realPrice * 0.01);
                e.amount = r2(e.startingPrice + e.kmMoney + e.weightMoney + e.weather + e.safeFee + e.bonus);
                e.code = code("LO"); e.billno = "B" + e.code; e.estimateEnd = e.orderTime + 60L * r.integer("estimate_minutes", 60);
                errands.put(e.code, e);
                Ws.offer(e);
                return m("legwork_order_code", e.code, "billno", e.billno, "amount", money(e.amount), "offered", e.offered.size());
            }
            case "/stub/cancelorder", "/stub/takebackorder" -> {
                Order o = orders.get(r.need("order_code"));
                if (o == null) throw fail(404, "订单不存在");
                boolean back = r.path.equals("/stub/takebackorder");
                if (back ? o.status < 1 || o.status > 3 : o.status > 5) throw fail(102, "订单当前状态不能" + (back ? "收回" : "取消"));
                Driver d = drivers.get(o.driver);
                if (back) {
                    o.status = 0; o.driver = ""; o.take = o.goStart = o.goEnd = null; o.takeTime = o.goWayTime = o.arriveTime = 0; o.driverGo.clear();
                    o.grabs.clear(); o.offered.clear(); if (d != null) o.offered.add(d.code);
                } else { o.status = 8; o.cancelRemarks = r.s("remarks"); o.endTime = now(); }
                String msg = (back ? "订单已被平台收回" : "乘客已取消订单") + (r.s("remarks").isEmpty() ? "" : "：" + r.s("remarks"));
                if (d != null) { Ws.send(d, back ? "orderTakeBack" : "orderCancel", "success", msg, m("order_code", o.code)); push(d, back ? "订单收回" : "订单取消", msg + "（" + o.billno + "）"); }
                if (back) Ws.offer(o);
                return m("order_code", o.code, "status", String.valueOf(o.status));
            }
            case "/stub/cancelerrand" -> {
                Errand e = errands.get(r.need("legwork_order_code"));
                if (e == null) throw fail(404, "订单不存在");
                if (e.status < 2 || e.status > 3) throw fail(102, "订单当前状态不能取消");
                e.status = 6; e.cancelRemarks = r.s("remarks"); e.endTime = now();
                Driver d = drivers.get(e.driver);
                if (d != null) { Ws.send(d, "legworkOrderCancel", "success", "寄件人已取消订单", m("legwork_order_code", e.code)); push(d, "跑腿订单取消", "寄件人已取消订单（" + e.billno + "）"); }
                return m("legwork_order_code", e.code, "status", "6");
            }
            case "/stub/verify" -> {
                Driver d = driver(r); Verify v = d.verify;
                if (v == null || !v.status.equals("0")) throw fail(102, "没有待审核的认证资料");
                v.verifyTime = now();
                if (pass(r)) {
                    v.status = "1"; d.status = "1"; if (d.name.isEmpty()) d.name = v.realName;
                    if (v.sex != null) d.sex = v.sex;
                    if (v.area != null && city(v.area) != null) d.city = v.area;
                    push(d, "认证通过", "您的司机认证已通过审核");
                } else {
                    v.status = "2"; v.verifyRemarks = r.s("remarks").isEmpty() ? "资料不符合要求" : r.s("remarks");
                    push(d, "认证驳回", "您的司机认证未通过：" + v.verifyRemarks);
                }
                return Api.verifyJson(d);
            }
            case "/stub/bankcard" -> {
                Card c = null;
                for (Card x : cards) if (x.code.equals(r.need("driver_bank_card_code"))) c = x;
                if (c == null) throw fail(404, "银行卡不存在");
                if (c.status != 0) throw fail(102, "该银行卡不在待审状态");
                boolean ok = pass(r); c.status = ok ? 1 : 2; c.remarks = ok ? "" : r.s("remarks").isEmpty() ? "银行卡信息有误" : r.s("remarks");
                push(drivers.get(c.driver), "银行卡审核", ok ? "您的银行卡已通过审核" : "您的银行卡未通过审核：" + c.remarks);
                return Api.cardJson(c);
            }
            case "/stub/cash" -> {
                Cash c = null;
                for (Cash x : cashes) if (x.code.equals(r.need("driver_cash_code"))) c = x;
                if (c == null) throw fail(404, "提现记录不存在");
                if (c.status != 0) throw fail(102, "该提现不在待审状态");
                Driver d = drivers.get(c.driver); boolean ok = pass(r);
                c.status = ok ? 1 : 2; c.verifyTime = now(); d.cashing = r2(d.cashing - c.amount);
                if (ok) d.cash = r2(d.cash + c.amount);
                else {
                    c.remarks = r.s("remarks").isEmpty() ? "提现信息有误" : r.s("remarks");
                    d.balance = r2(d.balance + c.amount); bill(d, c.amount, "提现驳回退回", "driver_cash", c.code);
                }
                push(d, "提现审核", ok ? "您的提现" + money(c.amount) + "元已到账" : "您的提现未通过：" + c.remarks);
                return m("driver_cash_code", c.code, "status", String.valueOf(c.status));
            }
            case "/stub/notice" -> {
                String city = r.s("city_code"), code = code("NT");
                if (!city.isEmpty() && city(city) == null) throw fail(402, "城市未开通");
                notices.add(m("code", code, "title", r.need("title"), "content", r.need("content"), "top", r.s("top").equals("1") ? "1" : "0", "city", city, "time", now()));
                return m("notice_code", code);
            }
            case "/stub/advert" -> {
                String code = code("AD");
                adverts.add(new String[]{code, r.need("advert_key"), r.need("name")});
                advertImgs.put(code, storeImage(png(new Color(0x009999 + 0x101010 * (adverts.size() % 8))), "image/png"));
                return m("advert_code", code);
            }
            case "/stub/paid" -> {
                for (Map<String, Object> p : payments) if (p.get("code").equals(r.need("code"))) {
                    if (!p.get("status").equals("unpaid")) throw fail(102, "该支付已完成");
                    p.put("status", "paid"); ((Runnable) p.get("paid")).run();
                    return null;
                }
                throw fail(404, "支付不存在");
            }
            case "/stub/carphoto" -> { CAR_PHOTO = r.need("is_true").equals("1") ? 1 : 0; return m("is_true", CAR_PHOTO); }
            case "/stub/clock" -> { clockOffset = r.integer("seconds", 0); return m("timestamp", String.valueOf(now())); }
            case "/stub/drop" -> {
                Driver d = driver(r);
                if (d.conn == null) throw fail(102, "司机不在线");
                Ws.closeLater(d.conn); return null;
            }
            case "/stub/driver" -> {
                Driver d = driver(r); List<String> rec = new ArrayList<>();
                for (Order o : orders.values()) if (o.driver.equals(d.code)) rec.addAll(o.recordings);
                return m("driver_code", d.code, "online", d.conn != null, "lat", d.pos == null ? "" : num(d.pos[0]), "lng", d.pos == null ? "" : num(d.pos[1]),
                        "registration_id", d.regId, "recordings", rec);
            }
            case "/stub/push" -> { push(driver(r), r.need("title"), r.need("content")); return null; }
            case "/stub/release" -> { release = new String[]{r.need("app_version"), r.need("app_url"), r.need("remarks")}; return null; }
            case "/stub/assess" -> {
                Order o = orders.get(r.need("order_code"));
                if (o == null) throw fail(404, "订单不存在");
                if (o.status != 7) throw fail(102, "订单未完成");
                if (assessed(o.code)) throw fail(102, "该订单已评价");
                int star = r.integer("star_point", 0);
                if (star < 1 || star > 5) throw fail(402, "star_point 为 1-5");
                List<String> labels = new ArrayList<>();
                for (String l : r.s("labels").split(",")) if (!l.isBlank()) {
                    if (Arrays.stream(ASSESS_LABELS).noneMatch(x -> x[0].equals(l.trim()))) throw fail(402, "未知的评价标签" + l);
                    labels.add(l.trim());
                }
                String id = String.valueOf(assessments.size() + 1);
                assessments.add(m("id", id, "order_code", o.code, "consumer_code", consumers.get(o.consumer).code, "driver", o.driver, "star", star,
                        "remarks", r.s("remarks"), "labels", labels, "time", now()));
                return m("id", id);
            }
            default -> throw new Fail(0, "no such path");
        }
    }
}
