package com.fentenix.oneclickpay;

/**
 * cp需要实现该接口的三个方法
 *
 */
public interface IPayCallBack {

    /**
     * 支付成功
     */
    void paysucess();

    /**
     * 取消支付
     */
    void paycancel();

    /**
     * 支付失败
     * @param errorCode
     * @param error
     */
    void payfailed(int errorCode, String error);
}
