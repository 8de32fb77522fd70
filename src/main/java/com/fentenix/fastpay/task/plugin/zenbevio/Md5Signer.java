/*
 * Computes a lowercase hex MD5 signature over a content string with "&key=" and the key appended,
 * encoded as UTF-8. Failures in encoding or in looking up the digest yield null rather than
 * throwing.
 */
package com.fentenix.fastpay.task.plugin.zenbevio;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Signer {
	private static Md5Signer instance;
	private static final String[] HEX_DIGITS = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

	private Md5Signer() {
	}

	public static Md5Signer getInstance() {
		if(instance == null) {
			return new Md5Signer();
		}

		return instance;
	}

	public static String md5Sign(final String content, final String key) {
		String data = content + "&key=" + key;
		String sign = null;

		try {
			sign = md5Hex(data.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}

		return sign;
	}

	private static String md5Hex(final byte[] bytes) {
		MessageDigest digest = null;

		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException ex) {
			return null;
		}

		byte[] resultDigest = digest.digest(bytes);
		StringBuffer buffer = new StringBuffer();

		for(int i = 0; i < resultDigest.length; ++i) {
			// Java bytes are signed, so negative values are shifted into 0..255 before being split
			// into two hex digits; for example -1 becomes 255, which gives 15 and 15, so "ff".
			int digestInt = resultDigest[i];
			if(digestInt < 0) {
				digestInt += 256;
			}

			int hi = digestInt / 16;
			int low = digestInt % 16;
			buffer.append(HEX_DIGITS[hi] + HEX_DIGITS[low]);
		}

		return buffer.toString();
	}
}
