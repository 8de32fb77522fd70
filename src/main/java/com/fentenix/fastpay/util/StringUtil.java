/*
 * String helpers for null-or-empty checks and for masking the middle of long values before they
 * are shown.
 */
package com.fentenix.fastpay.util;

import android.text.TextUtils;

public final class StringUtil {

	public static boolean isEmpty(String obj) {
		return (obj == null) || "".equals(obj);
	}

	public static boolean isNotEmpty(String obj) {
		return !isEmpty(obj);
	}

	public static String maskString(String obj) {
		String result = "";

		if (TextUtils.isEmpty(obj)) {
			return result;
		} else {
			result = obj;
		}

		// Strings longer than 8 chars with no '*' keep their first 4 and last 3 chars around eight
		// asterisks: 'abcdefghij' becomes 'abcd********hij'. Shorter or already masked strings
		// come back unchanged.
		if (!result.contains("*") && result.length() > 8) {
			StringBuilder sb = new StringBuilder();
			sb.append(result.substring(0, 4));
			sb.append("********");
			sb.append(result.subSequence(result.length() - 3, result.length()));
			result = sb.toString();
		}

		return result;
	}
}
