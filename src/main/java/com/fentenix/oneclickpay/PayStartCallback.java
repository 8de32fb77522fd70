/*
 * Callback for the server start-pay request. A failure is reported with code -1; a success starts
 * a payment-result query for the stored token, and PayQueryCallback reports that query's result.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.callback.TaskCallback;
import com.fentenix.fastpay.task.pay.query.PayResultQuery;
import com.fentenix.fastpay.task.pay.query.QueryCallback;

/***
 * 易宝支付开始请求的回调，成功后查询支付结果
 */
final class PayStartCallback implements TaskCallback {
    /**
     * Both callers pass the order number here.
     */
    final String payToken;
    final OneClickPayManager manager;

    PayStartCallback(OneClickPayManager manager, String payToken) {
        this.manager = manager;
        this.payToken = payToken;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        this.manager.notifier.sendResult(-1, errorMessage);
    }

    @Override
    public final void onSuccess(Object result) {
        QueryCallback queryCallback = new PayQueryCallback(this);
        new PayResultQuery(this.manager.activity, queryCallback, this.payToken).start();
    }
}
