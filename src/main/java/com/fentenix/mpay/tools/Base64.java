package com.fentenix.mpay.tools;

import java.io.UnsupportedEncodingException;

public class Base64 {
	/**
	 * 解码Base64字符串为UTF-8文本，格式错误时返回""
	 */
	public static String decode(String str) throws UnsupportedEncodingException {
		try {
			return new String(android.util.Base64.decode(str, android.util.Base64.DEFAULT), "UTF-8");
		} catch (IllegalArgumentException e) {
			return "";
		}
	}
}
