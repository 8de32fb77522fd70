/*
 * Stand-in for the AppsFlyer attribution SDK (an outside service that can't be had): it keeps
 * the key, the currency and each tracking call it is given.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppsFlyerLib {
	public static String appsFlyerKey;
	public static String currencyCode;
	public static final List<String> tracked = new ArrayList<String>();

	public static void setAppsFlyerKey(String key) {
		appsFlyerKey = key;
	}

	public static void setCurrencyCode(String code) {
		currencyCode = code;
	}

	public static void sendTracking(Context context) {
		record("install " + context.getPackageName());
	}

	public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
		record("event " + eventName + "=" + eventValue);
	}

	private static void record(String call) {
		tracked.add(call);
		Log.i("AppsFlyerLib", call + " key=" + appsFlyerKey + " currency=" + currencyCode);
	}
}
