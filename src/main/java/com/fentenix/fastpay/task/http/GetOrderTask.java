package com.fentenix.fastpay.task.http;

import android.app.Activity;

import com.fentenix.fastpay.protocol.request.GetOrderMessageRequest;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.task.callback.TaskCallback;

/** 获取订单信息，成功时回调 GetOrderMessageResponse */
public final class GetOrderTask {
	public static void execute(Activity activity, String url, GetOrderMessageRequest request, TaskCallback callback) {
		HttpTask.send(url, "GetOrder", request, GetOrderMessageResponse.class, callback);
	}
}
