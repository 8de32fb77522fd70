package com.selrovan.model;

/**
 * An error handed to CallBackListener.onError: a code and its message.
 */
public class ErrorMsg {
	public final int code;
	public final String msg;

	public ErrorMsg(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}
