package com.selrovan.usersdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;

/**
 * The SDK's preferences, and the reversible codecs that keep passwords and tickets in them and
 * the account file unreadable at a glance: encode/decode for strings, encrypt/decrypt for bytes,
 * both over Utility's base62.
 */
final class PasswordEncoder {
	private static SharedPreferences prefs;

	/** Opens the app's preferences. */
	static void init(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("selrovan_usersdk", Context.MODE_PRIVATE);
	}

	static void prepare(Context context) {
		init(context);
	}

	static String encode(String plain) {
		return plain == null ? null : Utility.encodeBase62(plain.getBytes(StandardCharsets.UTF_8));
	}

	static String decode(String encoded) {
		return encoded == null ? null : new String(Utility.decodeBase62(encoded), StandardCharsets.UTF_8);
	}

	static byte[] encrypt(byte[] data) {
		return Utility.encodeBase62(data).getBytes(StandardCharsets.US_ASCII);
	}

	static byte[] decrypt(byte[] data) {
		return Utility.decodeBase62(new String(data, StandardCharsets.US_ASCII));
	}

	static String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	static void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	static boolean getBoolean(String key, boolean def) {
		return prefs.getBoolean(key, def);
	}

	static void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	/** -1 when nothing is stored under the key. */
	static long getLong(String key) {
		return prefs.getLong(key, -1L);
	}

	static void putLong(String key, long value) {
		prefs.edit().putLong(key, value).commit();
	}
}
