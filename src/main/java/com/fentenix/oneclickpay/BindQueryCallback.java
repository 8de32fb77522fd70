/*
 * Reports the result of the payment query that follows a Zenbevio bind payment. It sends the
 * result through the manager's notifier, with 0 for success and -1 for failure.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.pay.query.QueryCallback;

final class BindQueryCallback implements QueryCallback {
    final ZenbevioBindCallback parent;

    BindQueryCallback(ZenbevioBindCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess() {
        // An empty message with code 0 is what ResultNotifyCallback treats as success.
        this.parent.manager.notifier.sendResult(0, "");
    }

    @Override
    public final void onFail(String errorMessage) {
        this.parent.manager.notifier.sendResult(-1, errorMessage);
    }
}
