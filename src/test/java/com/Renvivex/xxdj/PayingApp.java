package com.Renvivex.xxdj;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.xgr.alipay.alipay.AlipayInfoImpl;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

/**
 * Tests only: a payment app (Alipay or WeChat) that pays. As the payment service would, it tells
 * the stand-in server that the payment it was handed went through (/stub/paid with that payment's
 * code), then answers the app. Nothing outside src/test installs it.
 */
public final class PayingApp implements IPayStrategy<IPayInfo> {

    public static void install() {
        EasyPay.paymentApp = new PayingApp();
    }

    /** The server's code of the payment: Alipay's out_trade_no or WeChat's prepayid. */
    static String code(IPayInfo info) {
        if (info instanceof AlipayInfoImpl) {
            for (String field : ((AlipayInfoImpl) info).getOrderInfo().split("&")) {
                if (field.startsWith("out_trade_no=")) {
                    return field.substring("out_trade_no=".length());
                }
            }
        }
        return ((WXPayInfoImpli) info).getPrepayId();
    }

    /** Pays on the server; null, or the server's refusal. */
    static String paid(IPayInfo info) {
        JsonObject reply = Backend.admin("paid", "code", code(info));
        return reply.get("code").getAsInt() == 200 ? null : reply.get("msg").getAsString();
    }

    @Override
    public void pay(Activity activity, IPayInfo payInfo, IPayCallback callback) {
        new Thread(() -> {
            String refused = paid(payInfo);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (refused == null) {
                    callback.success();
                } else {
                    callback.failed(-2, refused);
                }
            });
        }).start();
    }
}
