/*
 * A single no-argument callback, passed to showPayChargeRateMsgDlg to start a payment.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

/**
 * 点击以后的回调函数
 */
public interface ICallBack {

	public void onCallBack();
}
