/*
 * Reports a setup failure, a payment success or failure, and an SMS cancel to the caller.
 */
package com.fentenix.fastpay.task.plugin.zenbevio;

public interface ZenbevioCallback {
	void onFail(String message);

	void onPaySuccess(String orderNo);

	void onPayFail(String message);

	void onSmsCancel();
}
