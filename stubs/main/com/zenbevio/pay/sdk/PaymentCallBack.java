/*
 * Part of the stand-in for the card-payment SDK com.zenbevio.pay.sdk (see SingedPayment): the
 * app's callbacks, called on the main thread.
 */
package com.zenbevio.pay.sdk;

import org.json.JSONObject;

public interface PaymentCallBack {
	void onInit();

	void onInitFail(String code, String msg);

	void onInitSuccess(PaymentHandler handler, boolean smsNeeded);

	void onPay();

	void onPayFail(String code, String msg);

	void onPaySuccess(JSONObject result);

	void onSendSms();

	void onSendSmsFail(String code, String msg);

	void onSendSmsSuccess();
}
