package com.dallanex.quickpay.util;

public final class StringBuilderUtil {
    /** Appends name=value& (a null value as name=, which the request then leaves out). */
    public static void appendParam(StringBuffer sb, String name, String value) {
        sb.append(name).append('=').append(value == null ? "" : value).append('&');
    }

    /** s without the given characters at either end; null stays null. */
    public static String strip(String s, String chars) {
        if (s == null) {
            return null;
        }
        int start = 0, end = s.length();
        while (start < end && chars.indexOf(s.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && chars.indexOf(s.charAt(end - 1)) >= 0) {
            end--;
        }
        return s.substring(start, end);
    }
}
