package com.fentenix.pay.api.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.fentenix.mpay.ifmgr.IPayManager;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.pay.mobile.iapppaysecservice.PayContextHolder;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

/**
 * The pay plug-in's entry, which the loader creates (Constants.MAIN_CLASS): startpay opens the
 * pay centre (PayActivity) for the order in the loader's host activity, which hands on its
 * handler's messages and the Back key.
 */
public class PayProxy implements IPayManager {
	private PayActivity mPay;

	public void init(Activity activity, String platformID) {
		PayContextHolder.getInstance().init(activity);
	}

	public void init(Activity activity, String platformID, int gameId, String callUrl) {
		init(activity, platformID);
	}

	public void startpay(Activity activity, boolean isFirstEntry, String signedParams, Handler mHander, IPayResultCallback m_iAppCallbackListener) {
		PayContextHolder.getInstance().init(activity);
		mPay = new PayActivity(activity, signedParams, mHander, m_iAppCallbackListener);
		mPay.start();
	}

	public void onHandler(Message msg) {
		if (mPay != null) {
			mPay.onHandler(msg);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mPay != null && mPay.onKeyDown(keyCode, event);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public Dialog onCreateDialog(int id) {
		return null;
	}

	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onStart() {
	}

	public void onStop() {
	}
}
