// Stand-in for EasyPay 2.0.x (not served; billing, not rebuilt): pays through WeChat, i.e. through EasyPay.paymentApp.
package com.xgr.wechatpay.wxpay;

import android.app.Activity;

import com.xgr.easypay.EasyPay;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class WXPay implements IPayStrategy<WXPayInfoImpli> {

    private static final WXPay instance = new WXPay();

    private WXPay() {
    }

    public static WXPay getInstance() {
        return instance;
    }

    @Override
    public void pay(Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        EasyPay.paymentApp.pay(activity, payInfo, callback);
    }
}
