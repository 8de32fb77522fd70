package com.fentenix.fastpay.task.pay.query;

public interface QueryCallback {
	void onSuccess();

	void onFail(String message);
}
