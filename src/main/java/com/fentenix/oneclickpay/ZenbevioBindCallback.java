/*
 * Receives Zenbevio bind-payment outcomes for the manager. Cancelling the SMS step reports code
 * 99, and both kinds of failure report -1. A payment success is not reported directly; instead it
 * starts a server query for the transaction id, and BindQueryCallback reports that query's result.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.pay.query.PayResultQuery;
import com.fentenix.fastpay.task.plugin.zenbevio.ZenbevioCallback;

final class ZenbevioBindCallback implements ZenbevioCallback {
    final OneClickPayManager manager;

    ZenbevioBindCallback(OneClickPayManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSmsCancel() {
        this.manager.notifier.sendResult(99, "");
    }

    @Override
    public final void onPaySuccess(String trxId) {
        BindQueryCallback queryCallback = new BindQueryCallback(this);
        new PayResultQuery(this.manager.activity, queryCallback, trxId).start();
    }

    @Override
    public final void onFail(String errorMessage) {
        this.manager.notifier.sendResult(-1, errorMessage);
    }

    @Override
    public final void onPayFail(String errorMessage) {
        this.manager.notifier.sendResult(-1, errorMessage);
    }
}
