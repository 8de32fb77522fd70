/*
 * Stand-in for the Chartboost ad SDK (an ad service that can't be had): it keeps the app id and
 * signature it was started with and the lifecycle calls it gets, and shows no ads.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Chartboost {
	public static String appId;
	public static String appSignature;
	public static final List<String> calls = new ArrayList<String>();

	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
		appSignature = signature;
		record("start");
	}

	public static void onCreate(Activity activity) {
		record("create");
	}

	public static void onStart(Activity activity) {
		record("start " + activity.getLocalClassName());
	}

	public static void onStop(Activity activity) {
		record("stop " + activity.getLocalClassName());
	}

	public static void onDestroy(Activity activity) {
		record("destroy " + activity.getLocalClassName());
	}

	public static boolean onBackPressed() {
		record("back");
		return false;
	}

	private static void record(String call) {
		calls.add(call);
		Log.i("Chartboost", call + " appId=" + appId);
	}
}
