package com.dallanex.quickpay.util;

public final class StringUtil {
    /** n mask characters; none for n <= 0. */
    public static String createMask(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
