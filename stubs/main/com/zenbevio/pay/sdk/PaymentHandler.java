/*
 * Part of the stand-in for the card-payment SDK com.zenbevio.pay.sdk (see SingedPayment): an
 * opened payment. sendSms has the host send a code to the phone; pay pays with the card and code.
 */
package com.zenbevio.pay.sdk;

import android.os.Handler;
import android.os.Looper;

import com.zenbevio.pay.sdk.model.CardInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PaymentHandler {
	interface Answer {
		void onAnswer(JSONObject answer, String code, String msg);
	}

	private final PaymentCallBack callBack;
	private final String token;

	PaymentHandler(PaymentCallBack callBack, String token) {
		this.callBack = callBack;
		this.token = token;
	}

	public void sendSms(String phone, String cardLast4) {
		callBack.onSendSms();
		call(json("action", "sms", "token", token, "mobile", phone, "card_last4", cardLast4), new Answer() {
			public void onAnswer(JSONObject answer, String code, String msg) {
				if (code.equals("0000")) {
					callBack.onSendSmsSuccess();
				} else {
					callBack.onSendSmsFail(code, msg);
				}
			}
		});
	}

	public void pay(CardInfo card, String smsCode) {
		callBack.onPay();
		JSONObject cardJson = json("card_no", card.getCard_no(), "card_type", card.getCard_type(), "vali_date", card.getVali_date(),
				"cvv2", card.getCvv2(), "bind_mob", card.getBind_mob(), "id_no", card.getId_no(), "agreementno", card.getAgreementno());
		call(json("action", "pay", "token", token, "card", cardJson, "sms_code", smsCode), new Answer() {
			public void onAnswer(JSONObject answer, String code, String msg) {
				if (code.equals("0000")) {
					callBack.onPaySuccess(answer);
				} else {
					callBack.onPayFail(code, msg);
				}
			}
		});
	}

	static JSONObject json(Object... pairs) {
		try {
			JSONObject o = new JSONObject();
			for (int i = 0; i < pairs.length; i += 2) {
				o.putOpt((String) pairs[i], pairs[i + 1]);
			}
			return o;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Posts body to the host on a thread; the answer (ret_code, ret_msg) comes on the main thread. */
	static void call(final JSONObject body, final Answer answer) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				JSONObject result;
				try {
					HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zenbevio.pay.url", "https://sdk.zenbevio.example/pay")).openConnection();
					c.setDoOutput(true);
					OutputStream out = c.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					InputStream in = c.getInputStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					for (int b; (b = in.read()) >= 0;) {
						bytes.write(b);
					}
					result = new JSONObject(bytes.toString("UTF-8"));
				} catch (Exception e) {
					result = json("ret_code", "9999", "ret_msg", "网络连接失败");
				}
				final JSONObject r = result;
				main.post(new Runnable() {
					public void run() {
						answer.onAnswer(r, r.optString("ret_code"), r.optString("ret_msg"));
					}
				});
			}
		}.start();
	}
}
