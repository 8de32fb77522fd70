package com.tendcloud.tenddata.game;

import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGA;

/** The SDK's log: verbose lines only with TalkingDataGA.DEBUG; the pieces are joined as given. */
public final class Logger {

	private static final String TAG = "TDGA";

	public static void log(String text) {
		if (TalkingDataGA.DEBUG) {
			Log.v(TAG, text);
		}
	}

	public static void info(String... parts) {
		Log.i(TAG, join(parts));
	}

	public static void error(String... parts) {
		Log.e(TAG, join(parts));
	}

	private static String join(String[] parts) {
		StringBuilder text = new StringBuilder();
		for (String part : parts) {
			text.append(part);
		}
		return text.toString();
	}
}
