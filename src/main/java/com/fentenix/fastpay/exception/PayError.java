package com.fentenix.fastpay.exception;

/** 支付过程中的错误 */
public class PayError extends Exception {
	public PayError(String message) {
		super(message);
	}

	public PayError(Exception cause) {
		super(cause);
	}
}
