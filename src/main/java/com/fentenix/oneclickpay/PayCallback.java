/*
 * Turns the payment-result query outcome into what 3 messages on the controller's handler: arg1 0
 * on success, arg1 1 on failure, dropping the failure text.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.pay.query.QueryCallback;

final class PayCallback implements QueryCallback {
	final ZenbevioPayController owner;

	PayCallback(ZenbevioPayController yintongpaycontroller) {
		owner = yintongpaycontroller;
	}

	@Override
	public final void onSuccess() {
		owner.handler.sendMessage(owner.handler.obtainMessage(3, 0, 0));
	}

	@Override
	public final void onFail(String s) {
		owner.handler.sendMessage(owner.handler.obtainMessage(3, 1, 0));
	}
}
