package com.fentenix.fastpay.exception;

public class PayException extends Exception {
	public PayException(String message) {
		super(message);
	}
}
