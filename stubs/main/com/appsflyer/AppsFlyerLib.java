/*
 * Stand-in for the AppsFlyer attribution SDK (an outside service that can't be had): it keeps
 * the key, the currency and each tracking call it is given, and prints each call with its values.
 */
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppsFlyerLib {
	public static String appsFlyerKey;
	public static String currencyCode;
	public static final List<String> tracked = new ArrayList<String>();

	public static void setAppsFlyerKey(String key) {
		appsFlyerKey = key;
		System.out.println("AppsFlyerLib.setAppsFlyerKey " + key);
	}

	public static void setCurrencyCode(String code) {
		currencyCode = code;
		System.out.println("AppsFlyerLib.setCurrencyCode " + code);
	}

	public static void sendTracking(Context context) {
		record("install " + context.getPackageName(), "sendTracking " + context.getPackageName());
	}

	public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
		record("event " + eventName + "=" + eventValue, "sendTrackingWithEvent " + eventName + " " + eventValue);
	}

	private static void record(String call, String printed) {
		tracked.add(call);
		System.out.println("AppsFlyerLib." + printed);
	}
}
