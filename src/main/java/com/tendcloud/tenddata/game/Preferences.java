package com.tendcloud.tenddata.game;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored values, in the shared preferences "tdga". */
public final class Preferences {

	static final String NAME = "tdga";
	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** 0 until the first launch is recorded. */
	public static long getFirstLaunchTime(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong("first_launch", 0L);
	}

	public static void setFirstLaunchTime(Context context, long time) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong("first_launch", time).commit();
	}

	/** 0 until the system info is first reported. */
	public static long getLastReportTime() {
		return prefs.getLong("last_report", 0L);
	}

	public static void setLastReportTime(long time) {
		prefs.edit().putLong("last_report", time).commit();
	}

	public static void saveMission(String missionId) {
		prefs.edit().putString("mission", missionId).commit();
	}
}
