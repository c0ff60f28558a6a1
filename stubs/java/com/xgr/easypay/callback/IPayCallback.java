// Stand-in for EasyPay 2.0.x (not served; billing, not rebuilt): the answer of a payment.
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed(int code, String message);

    void cancel();
}
