package com.fentenix.fastpay.task.pay.query;

import android.app.Activity;

import com.fentenix.fastpay.task.callback.TaskCallback;
import com.fentenix.fastpay.task.http.HttpTask;

import org.json.JSONObject;

/** 向服务端查询订单的支付结果：已支付时 onSuccess，否则 onFail(原因) */
public final class PayResultQuery {
	private final QueryCallback callback;
	private final String orderNo;

	public PayResultQuery(Activity activity, QueryCallback callback, String orderNo) {
		this.callback = callback;
		this.orderNo = orderNo;
	}

	public void start() {
		JSONObject request = new JSONObject();
		try {
			request.put("orderNo", orderNo);
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e);
		}
		HttpTask.send(System.getProperty("oneclick.pay.url", "https://payserver.example:9988/one_click_pay"), "QueryResult", request, null,
				new TaskCallback() {
					public void onError(int code, String message) {
						callback.onFail(message);
					}

					public void onSuccess(Object answer) {
						callback.onSuccess();
					}
				});
	}
}
