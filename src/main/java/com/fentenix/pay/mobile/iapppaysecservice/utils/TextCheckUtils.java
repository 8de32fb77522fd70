/*
 * Null-or-empty string check; a whitespace-only string counts as non-empty here.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

public final class TextCheckUtils {
    
	private static String ALLOWED_CHARS = "*abcdefghijklmnopqrstuvwxyz0123456789@";

    public static boolean isNullOrEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }
}
