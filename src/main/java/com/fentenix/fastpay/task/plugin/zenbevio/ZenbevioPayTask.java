/*
 * Drives one payment through the Zenbevio SDK. pay checks its inputs, builds a PayOrder from the
 * order and trade data, signs it, then starts OneKeyPayment with a ZenbevioPaymentCallback. The
 * package-visible fields are the state shared with that callback and with SmsListenerAdapter,
 * which fill in the handler, card info and dialog and read back the order, amount and caller
 * callback.
 */
package com.fentenix.fastpay.task.plugin.zenbevio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.ParseException;

import com.fentenix.fastpay.exception.PayError;
import com.fentenix.fastpay.exception.PayException;
import com.fentenix.fastpay.task.pay.model.CardRequest;
import com.fentenix.fastpay.task.pay.model.OrderRequest;
import com.fentenix.fastpay.ui.SmsVerifyDialog;
import com.fentenix.fastpay.util.StringUtil;

import com.zenbevio.pay.sdk.OneKeyPayment;
import com.zenbevio.pay.sdk.PaymentHandler;
import com.zenbevio.pay.sdk.model.CardInfo;
import com.zenbevio.pay.sdk.model.PayOrder;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ZenbevioPayTask {
	PayOrder payOrder;
	Activity activity;
	ProgressDialog progressDialog;
	PaymentHandler paymentHandler;
	CardInfo cardInfo;
	/**
	 * Amount in cents, stored by buildPayOrder and shown in the SMS verification dialog.
	 */
	int amount;
	ZenbevioCallback callback = null;
	SmsVerifyDialog smsDialog;
	/**
	 * Set from the SDK's init result; it decides whether the SMS dialog is shown before paying.
	 */
	boolean needsSmsVerify = false;

	private PayOrder buildPayOrder(String outTradeNo, String outTradeTime, String desc, Integer amount, OrderRequest task) {
		this.amount = amount.intValue();
		PayOrder order = new PayOrder();
		order.setOid_partner(task.oidPartner);
		order.setUser_id(task.userId);
		order.setSign_type(task.signType);
		order.setBusi_partner("101001");
		Date noOrder = null;

		String cardTime;
		try {
			noOrder = new SimpleDateFormat("yyyy-MM-dd HH:MM:SS").parse(outTradeTime);
			cardTime = (new SimpleDateFormat("yyyyMMddHHmmss")).format(noOrder);
		} catch (ParseException ex) {
			ex.printStackTrace();
		} catch (java.text.ParseException ex) {
			ex.printStackTrace();
		}

		// dt_order is taken from the current time in yyyyMMddHHmmss form.
		cardTime = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
		order.setNo_order(outTradeNo);
		order.setDt_order(cardTime);
		order.setName_goods(desc);
		// Cents become a two-decimal string, for example 1050 gives 10.50 and 5 gives 0.05;
		// Locale.US keeps the decimal point a dot.
		order.setMoney_order(String.format(java.util.Locale.US, "%2.2f", new Object[]{Float.valueOf((float)amount.intValue() / 100.0F)}));
		order.setNotify_url(task.notifyUrl);
		return order;
	}

	public final void pay(Activity activity, String outTradeNo, String outTradeTime, String desc, String username, Integer amount, CardRequest cardRequest, OrderRequest orderInfo, ZenbevioCallback callback) throws PayException {
		this.activity = activity;
		// A missing callback can only be thrown, since there is nowhere else to report it.
		if(callback == null) {
			throw new PayException("ZenbevioSDKCallback is null");
		} else if(activity == null) {
			new PayException("Context is null");
			callback.onFail("Context is null");
		} else if(amount == null) {
			new PayException("amount is null");
			callback.onFail("amount is null");
		} else {
			this.callback = callback;
			this.payOrder = this.buildPayOrder(outTradeNo, outTradeTime, desc, amount, orderInfo);
			if(this.payOrder == null) {
				ZenbevioCallback payCallback = this.callback;
				new PayError("PayOrder is null");
				payCallback.onFail("PayOrder is null");
			} else {
				try {
					// The signing string is read from the order's own getters, so every field must
					// be set before this point.
					String noOrder = ParamSigner.buildSignString(this.payOrder);
					if(StringUtil.isEmpty(noOrder)) {
						ZenbevioCallback ex = this.callback;
						new NullPointerException();
						ex.onFail("");
						return;
					}

					// MD5 sets the sign from the signing string and the order's sign key; any type
					// other than MD5 or RSA ends the payment through onFail.
					if("MD5".equals(this.payOrder.getSign_type())) {
						Md5Signer.getInstance();
						String msg = Md5Signer.md5Sign(noOrder, orderInfo.signKey);
						this.payOrder.setSign(msg);
					} else if(!"RSA".equals(this.payOrder.getSign_type())) {
						String msg1 = "Zenbevio dont support sign type " + this.payOrder.getSign_type();
						ZenbevioCallback ex1 = this.callback;
						new PayError(msg1);
						ex1.onFail(msg1);
						return;
					}
				} catch (Exception exception) {
					ZenbevioCallback callback1 = this.callback;
					new PayError(exception);
					callback1.onFail(exception.getMessage());
					return;
				}

				// From here the SDK drives the flow, and init() leads to the callback's
				// onInitSuccess or onInitFail.
				ZenbevioPaymentCallback paymentCallback = new ZenbevioPaymentCallback(this, outTradeNo, orderInfo, username, amount, cardRequest, activity);
				OneKeyPayment payment = new OneKeyPayment(activity, payOrder);
				payment.setCallBack(paymentCallback);
				payment.init();
			}
		}
	}
}
