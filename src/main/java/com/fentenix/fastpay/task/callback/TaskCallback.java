/*
 * Callback contract that reports either an error code with a message or a success result object.
 */
package com.fentenix.fastpay.task.callback;

public interface TaskCallback {
	void onError(int code, String message);

	void onSuccess(Object obj);
}
