package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.util.Log;

public final class Logger {

	public static void log(String tag, String method, String msg) {
		Log.d(tag, method + ": " + msg);
	}
}
