package com.fentenix.fastpay.input;

public interface InputListener {
	void onInput(String text);
}
