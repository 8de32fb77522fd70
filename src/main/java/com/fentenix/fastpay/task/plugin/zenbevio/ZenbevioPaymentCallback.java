/*
 * Receives the SDK's payment events for one ZenbevioPayTask and routes them to the task's caller
 * callback. A successful init stores the payment handler, builds card info from the card request,
 * then either opens the SMS verification dialog or pays at once. Later SMS and pay events update
 * that dialog and a progress dialog kept on the task, and pay success or failure closes the SMS
 * dialog and clears it from the task.
 */
package com.fentenix.fastpay.task.plugin.zenbevio;

import android.app.Activity;
import android.app.ProgressDialog;

import com.fentenix.fastpay.exception.PayError;
import com.fentenix.fastpay.task.pay.model.CardRequest;
import com.fentenix.fastpay.task.pay.model.OrderRequest;
import com.fentenix.fastpay.ui.SmsVerifyDialog;

import com.zenbevio.pay.sdk.PaymentCallBack;
import com.zenbevio.pay.sdk.PaymentHandler;
import com.zenbevio.pay.sdk.model.CardInfo;

import org.json.JSONObject;

final class ZenbevioPaymentCallback implements PaymentCallBack {
	final ZenbevioPayTask payTask;
	final String orderNo;
	final OrderRequest orderInfo;
	/**
	 * Holds the username passed to ZenbevioPayTask.pay.
	 */
	final String payInfo;
	final Integer amount;
	final CardRequest cardRequest;
	final Activity activity;

	ZenbevioPaymentCallback(final ZenbevioPayTask payTask, final String orderNo, final OrderRequest orderInfo, final String payInfo, final Integer amount, final CardRequest cardRequest, final Activity activity) {
		this.payTask = payTask;
		this.orderNo = orderNo;
		this.orderInfo = orderInfo;
		this.payInfo = payInfo;
		this.amount = amount;
		this.cardRequest = cardRequest;
		this.activity = activity;
	}

	public final void onInit() {
	}

	public final void onInitFail(final String code, final String msg) {
		ZenbevioCallback callback = this.payTask.callback;
		new PayError(msg);
		callback.onFail(msg);
	}

	public final void onInitSuccess(PaymentHandler handler, boolean needsSmsVerify) {
		// The handler must be stored before paying, since both the direct path and the SMS dialog
		// pay through it.
		this.payTask.needsSmsVerify = needsSmsVerify;
		this.payTask.paymentHandler = handler;
		ZenbevioPayTask task = this.payTask;
		ZenbevioPayTask task1 = this.payTask;
		String orderNo = this.orderNo;
		OrderRequest orderInfo = this.orderInfo;
		String payInfo = this.payInfo;
		Integer amount = this.amount;
		CardRequest cardRequest = this.cardRequest;
		CardInfo cardInfo = new CardInfo();
		// A card request type of "1" maps to SDK card type "0", and any other value maps to "1".
		cardInfo.setCard_type(cardRequest.cardType.equals("1") ? "0" : "1");
		cardInfo.setCard_no(cardRequest.cardNo);
		cardInfo.setBind_mob(cardRequest.bindMobile);
		cardInfo.setAgreementno(orderInfo.agreementNo);
		task.cardInfo = cardInfo;
		task = this.payTask;
		task1 = this.payTask;
		CardRequest cardRequest0 = this.cardRequest;
		// Either show the SMS verification dialog first or pay at once
		if(this.payTask.needsSmsVerify) {
			this.payTask.smsDialog = new SmsVerifyDialog(this.payTask.activity, this.payTask.amount, this.payTask.cardInfo.getBind_mob(), this.payTask.cardInfo.getCard_no(), this.payTask.paymentHandler, new SmsListenerAdapter(this.payTask));
			this.payTask.smsDialog.showDialog();
		} else {
			// With no SMS step, the payment goes out at once with an empty verification code.
			task.paymentHandler.pay(task.cardInfo, "");
		}

	}

	public final void onPay() {
	}

	public final void onPayFail(final String code, final String msg) {
		// The dialog is dismissed and cleared on both outcomes, so the task holds no dialog once
		// payment has finished.
		if(this.payTask.smsDialog != null) {
			this.payTask.smsDialog.dismissDialog();
			this.payTask.smsDialog = null;
		}

		this.payTask.callback.onPayFail(msg);
	}

	public final void onPaySuccess(final JSONObject json) {
		String log = "连连支付成功 : " + json.toString();
		if(this.payTask.smsDialog != null) {
			this.payTask.smsDialog.dismissDialog();
			this.payTask.smsDialog = null;
		}

		ZenbevioCallback callback = this.payTask.callback;
		// The caller receives the merchant order number set in buildPayOrder, not data from the
		// SDK's JSON result.
		String noOrder = this.payTask.payOrder.getNo_order();
		Integer amount = this.amount;
		callback.onPaySuccess(noOrder);
	}

	public final void onSendSms() {
		// A progress dialog covers the SMS send; the send success or failure events dismiss it and
		// pass the result on to the SMS dialog.
		this.payTask.progressDialog = ProgressDialog.show(this.activity, "", "正在下发短信");
	}

	public final void onSendSmsFail(final String code, final String msg) {
		if(this.payTask.progressDialog != null) {
			this.payTask.progressDialog.dismiss();
		}

		this.payTask.smsDialog.onSmsSendFail();
	}

	public final void onSendSmsSuccess() {
		String log = "连连下发短信成功 " + this.payTask.cardInfo.getBind_mob();
		if(this.payTask.progressDialog != null) {
			this.payTask.progressDialog.dismiss();
		}

		this.payTask.smsDialog.onSmsSendSuccess();
	}
}
