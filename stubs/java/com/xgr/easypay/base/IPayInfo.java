// Stand-in for EasyPay 2.0.x (not served; billing, not rebuilt): the order data of a payment.
package com.xgr.easypay.base;

public interface IPayInfo {
}
