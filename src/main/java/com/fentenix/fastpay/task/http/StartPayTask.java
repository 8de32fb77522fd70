package com.fentenix.fastpay.task.http;

import android.app.Activity;

import com.fentenix.fastpay.protocol.request.StartPayRequest;
import com.fentenix.fastpay.task.callback.TaskCallback;

/** 用绑定的卡支付会话中的订单 */
public final class StartPayTask {
	public static void execute(Activity activity, String url, StartPayRequest request, TaskCallback callback) {
		HttpTask.send(url, "StartPay", request, null, callback);
	}
}
