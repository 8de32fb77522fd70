package com.fentenix.fastpay.task.http;

import android.app.Activity;

import com.fentenix.fastpay.config.AppConfig;
import com.fentenix.fastpay.task.callback.TaskCallback;

import org.json.JSONObject;

/** 以 AppConfig 的支付数据建立会话 */
public final class SessionTask {
	public static void execute(Activity activity, String url, TaskCallback callback) {
		JSONObject request = new JSONObject();
		try {
			request.put("payData", AppConfig.payData);
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e);
		}
		HttpTask.send(url, "Session", request, null, callback);
	}
}
