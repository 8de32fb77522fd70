package com.fentenix.fastpay.ui;

public interface SmsVerifyListener {
	void onSmsCancel();

	void onPaySuccess(String smsCode);
}
