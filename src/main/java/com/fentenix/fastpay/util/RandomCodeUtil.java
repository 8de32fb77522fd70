/*
 * Builds a 12-character code by drawing uniformly, with replacement, from a fixed pool of
 * mixed-case letters and the digits 2 to 8.
 */
package com.fentenix.fastpay.util;

import java.util.Random;

public final class RandomCodeUtil {

	private static String excludedChars = "Mm";

	/**
	 * 默认去除大小写的 M
	 * @return 返回随机的验证码
	 */
	public static String generateCode() {
		Random random = new Random();
		StringBuilder code = new StringBuilder();
		StringBuilder pool = new StringBuilder(charPool);
		final int length = 12;
		for (int i = 0; i < length; i++) {

			char valueAt = pool.charAt(random.nextInt(pool.length()));
			// Drawing M or m deletes both from this call's working pool, so later draws cannot
			// pick them, but the character just drawn is still appended.
			if (excludedChars.indexOf(valueAt) != -1) {
				for (int k = 0; k < excludedChars.length(); k++) {
					int index = pool.indexOf(String.valueOf(excludedChars
							.charAt(k)));
					if (index != -1) {
						pool.deleteCharAt(index);
					}
				}
			}
			code = code.append(valueAt);
		}
		return code.toString();
	}

	private static String charPool = "ABcdEeFfGHhJKkiLMmNnpQqRrSsTtUuVvWwXxYyZ2345678";

}
