package com.fentenix.fastpay.task.http;

import android.app.Activity;

import com.fentenix.fastpay.task.callback.TaskCallback;

/** 通知服务端本次会话已结束 */
public final class NotifyResultTask {
	public static void execute(Activity activity, String url, TaskCallback callback) {
		HttpTask.send(url, "NotifyResult", null, null, callback);
	}
}
