/*
 * Turns the result of the query started by PayStartCallback into a notifier result: 0 with an
 * empty message on success, or -1 with the error on failure.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.pay.query.QueryCallback;

/**
 * 易宝支付查询的回调，查询支付结果，并返回
 */
final class PayQueryCallback implements QueryCallback {
    final PayStartCallback parent;

    PayQueryCallback(PayStartCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess() {
        this.parent.manager.notifier.sendResult(0, "");
    }

    @Override
    public final void onFail(String errorMessage) {
        this.parent.manager.notifier.sendResult(-1, errorMessage);
    }
}
