/*
 * Stand-in for the card-payment SDK com.zenbevio.pay.sdk (a billing service that can't be had).
 * init() sends the signed PayOrder to the SDK's host (setting zenbevio.pay.url), which checks its
 * signature and opens a payment; the PaymentHandler it hands back asks for the SMS code and pays
 * with the card. SingedPayment signs up a new card as it pays; OneKeyPayment pays with a bound
 * card's agreement. Callbacks come on the main thread.
 */
package com.zenbevio.pay.sdk;

import android.content.Context;

import com.zenbevio.pay.sdk.model.PayOrder;

import org.json.JSONObject;

public class SingedPayment {
	private final PayOrder order;
	private PaymentCallBack callBack;

	public SingedPayment(Context context, PayOrder order) {
		this.order = order;
	}

	public void setCallBack(PaymentCallBack callBack) {
		this.callBack = callBack;
	}

	public void init() {
		callBack.onInit();
		PaymentHandler.call(PaymentHandler.json("action", "init", "order", order.toJson()), new PaymentHandler.Answer() {
			public void onAnswer(JSONObject answer, String code, String msg) {
				if (code.equals("0000")) {
					callBack.onInitSuccess(new PaymentHandler(callBack, answer.optString("token")), answer.optBoolean("sms_needed"));
				} else {
					callBack.onInitFail(code, msg);
				}
			}
		});
	}
}
