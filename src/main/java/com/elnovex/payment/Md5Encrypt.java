package com.elnovex.payment;

import java.security.MessageDigest;

/**
 * MD5 摘要，小写十六进制。
 */
public class Md5Encrypt {
	public static String encrypt(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
