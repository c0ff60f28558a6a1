// Stand-in for EasyPay 2.0.x (not served; billing, not rebuilt): pays through Alipay, i.e. through EasyPay.paymentApp.
package com.xgr.alipay.alipay;

import android.app.Activity;

import com.xgr.easypay.EasyPay;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class AliPay implements IPayStrategy<AlipayInfoImpl> {

    @Override
    public void pay(Activity activity, AlipayInfoImpl payInfo, IPayCallback callback) {
        EasyPay.paymentApp.pay(activity, payInfo, callback);
    }
}
