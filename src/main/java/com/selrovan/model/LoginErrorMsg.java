package com.selrovan.model;

/**
 * A login failure handed to CallBackListener.onLoginError: 100 cancelled, 101 bad or missing
 * data, 201 no appid, 202 no appkey, else the server's status.
 */
public class LoginErrorMsg extends ErrorMsg {
	public LoginErrorMsg(int code, String msg) {
		super(code, msg);
	}
}
