/*
 * Receives a payment result code; SDKApi names success, failure and cancel codes.
 */
package com.fentenix.mpay.ifmgr;

public interface IPayResultCallback {
	public void onPayResult(int resultCode, String msg, String extra);
}
