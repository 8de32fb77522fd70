package com.fentenix.openid.utils;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of UTF-8 text, as the account and key files are stored.
 */
public final class Base64 {

	public static String encode(String text) {
		return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
	}

	/** Throws IllegalArgumentException on bad Base64. */
	public static String decode(String text) {
		return new String(android.util.Base64.decode(text, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
	}
}
