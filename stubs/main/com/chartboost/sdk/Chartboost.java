/*
 * Stand-in for the Chartboost ad SDK (an ad service that can't be had): it keeps the app id and
 * signature it was started with and the lifecycle calls it gets, prints each call with its
 * values, and shows no ads.
 */
package com.chartboost.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Chartboost {
	public static String appId;
	public static String appSignature;
	public static final List<String> calls = new ArrayList<String>();

	public static void startWithAppId(Activity activity, String id, String signature) {
		appId = id;
		appSignature = signature;
		record("start", "startWithAppId " + activity.getLocalClassName() + " " + id + " " + signature);
	}

	public static void onCreate(Activity activity) {
		record("create", "onCreate " + activity.getLocalClassName());
	}

	public static void onStart(Activity activity) {
		record("start " + activity.getLocalClassName(), "onStart " + activity.getLocalClassName());
	}

	public static void onStop(Activity activity) {
		record("stop " + activity.getLocalClassName(), "onStop " + activity.getLocalClassName());
	}

	public static void onDestroy(Activity activity) {
		record("destroy " + activity.getLocalClassName(), "onDestroy " + activity.getLocalClassName());
	}

	public static boolean onBackPressed() {
		record("back", "onBackPressed");
		return false;
	}

	private static void record(String call, String printed) {
		calls.add(call);
		System.out.println("Chartboost." + printed);
	}
}
