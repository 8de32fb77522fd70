package com.dallanex.quickpay.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's saved settings (terminal id, card key), kept across runs.
 */
public final class ConfigStore {
    private final SharedPreferences prefs;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("ump_config", Context.MODE_PRIVATE);
    }

    /** The saved value, or "" when none is saved. */
    public String getValue(String key) {
        return prefs.getString(key, "");
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
