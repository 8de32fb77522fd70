package com.tendcloud.tenddata.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceInfo {

	/** ANDROID_ID, or else a random id kept in the SDK's preferences. */
	public static synchronized String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences prefs = context.getSharedPreferences(Preferences.NAME, Context.MODE_PRIVATE);
		id = prefs.getString("device_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("device_id", id).commit();
		}
		return id;
	}
}
