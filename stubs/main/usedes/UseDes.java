/*
 * Java half of the stand-in for the pay centre's native library usedes (stubs/native/usedes.c
 * hands DesProxy's natives here); only the natives that the code calls. Local parameters:
 * DES/ECB/PKCS5 under one of 16 fixed keys (index 1..16), as upper-case hex; deterministic, and ""
 * for bad input or a wrong key. The key range is "1|16"; the initial key index is drawn from it.
 */
package usedes;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class UseDes {
	private UseDes() {
	}

	private static Cipher des(int mode, int idx) throws Exception {
		if (idx < 1 || idx > 16) {
			throw new IllegalArgumentException("key index " + idx);
		}
		byte[] key = MessageDigest.getInstance("MD5").digest(("usedes-key-" + idx).getBytes(StandardCharsets.UTF_8));
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, 0, 8, "DES"));
		return c;
	}

	public static String encLocParam(String text, int idx) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : des(Cipher.ENCRYPT_MODE, idx).doFinal(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String decLocParam(String text, int idx) {
		try {
			byte[] b = new byte[text.length() / 2];
			for (int i = 0; i < b.length; i++) {
				b[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
			}
			return new String(des(Cipher.DECRYPT_MODE, idx).doFinal(b), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	public static String localKeyRange() {
		return "1|16";
	}

	public static int initEncIndex() {
		return 1 + new SecureRandom().nextInt(16);
	}
}
