// Stand-in for EasyPay 2.0.x (not served; billing, not rebuilt): hands a payment to the payment app. There is none here: the
// default payment app refuses every payment, so every payment answers failed. Test code alone may
// put another in paymentApp.
package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class EasyPay {

    public static final int NO_PAYMENT_APP = -1;

    /** Stands in for the payment apps (Alipay, WeChat) that AliPay and WXPay hand payments to. */
    public static IPayStrategy<IPayInfo> paymentApp = (activity, payInfo, callback) ->
            callback.failed(NO_PAYMENT_APP, "no payment app");

    public static <T extends IPayInfo> void pay(IPayStrategy<T> payWay, Activity activity, T payInfo, IPayCallback callback) {
        payWay.pay(activity, payInfo, callback);
    }
}
