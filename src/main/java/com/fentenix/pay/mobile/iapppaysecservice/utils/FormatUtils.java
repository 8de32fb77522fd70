/*
 * Stateless string helpers: date-time stamps in the default time zone, trimming of trailing
 * decimal zeros, an HTML font wrapper, conversion of an integer cent amount to a short decimal
 * string, and a blank-string test.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class FormatUtils {

    public static String getCurrentDateHour() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH");
        Date date = new Date();
        return sdf.format(date);
    }

    public static String getCurrentDateTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Zeros are stripped only when a dot exists, and then a bare trailing dot is removed. "12.500"
     * gives "12.5", "3.00" gives "3", and "100" stays as it is. Null or empty input comes back
     * unchanged.
     */
    public static String trimTrailingZeros(String number) {
        if (!TextUtils.isEmpty(number)) {
            if (number.indexOf(".") != -1) {
                while (number.endsWith("0")) {
                    number = number.substring(0, number.length() - 1);
                }
            }
            if (number.endsWith(".")) {
                number = number.substring(0, number.length() - 1);
            }
        }
        return number;
    }
    
    public static String wrapOrangeFont(String value){
    	return "<Font color=\"#ff6600\">" + value + "</Font>";
    }

    /**
     * 分转元：1000变成10，150变成1.5，999变成9.99
     * @param cents 金额（分）
     * @param currencyName 非空时追加在金额后
     * @return
     */
	public static String formatCents(int cents, String currencyName) {
		// The value is formatted with two decimals and then trimmed: 205 gives "2.05", and 0 gives
		// "0.00", which becomes "0".
		double yuan = cents/100D;
		String value = String.format("%2.2f", yuan);
		if (value.endsWith("00")) {
			value = value.substring(0, value.length() - 3);
		} else if (value.endsWith("0")) {
			value = value.substring(0, value.length() - 1);
		}
    	if(!TextUtils.isEmpty(currencyName)){
    		value = value + " " + currencyName;
    	}
		return value;
	}

    public static boolean isBlank(String s) {
    	return s == null || s.trim().length() <= 0 ? true : false;
    }

}
