/*
 * Forwards PayResultQuery outcomes to PayTaskController's handler as message what 3, with arg1 0
 * on success and 1 on failure; the failure text is not passed on.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.pay.query.QueryCallback;

final class PayTaskCallback implements QueryCallback {

    final PayTaskController controller;

    PayTaskCallback(final PayTaskController controller) {
	this.controller = controller;
    }

    @Override
    public final void onSuccess() {
	controller.handler.sendMessage(controller.handler.obtainMessage(3, 0, 0));
    }

    @Override
    public final void onFail(String pInfo) {
	controller.handler.sendMessage(controller.handler.obtainMessage(3, 1, 0));
    }
}
