/*
 * Java half of the stand-in for the native library litedes (stubs/native/litedes.c hands each
 * DesProxy native here). Local parameters: DES/ECB/PKCS5 under one of 16 fixed keys (index 1..16),
 * as upper-case hex; deterministic, and "" for null, bad input or a wrong key. Pay signature:
 * textbook RSA with the app's key pair from its PAYKEY (private exponent, modulus, in decimal):
 * encSignPay raises the text to the private exponent, decSignPay undoes what the pay server made
 * with the public exponent 65537; both as hex.
 */
package litedes;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class LiteDes {
	public static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537);

	private LiteDes() {
	}

	private static Cipher des(int mode, int idx) throws Exception {
		if (idx < 1 || idx > 16) {
			throw new IllegalArgumentException("key index " + idx);
		}
		byte[] key = MessageDigest.getInstance("MD5").digest(("litedes-key-" + idx).getBytes(StandardCharsets.UTF_8));
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(key, 0, 8, "DES"));
		return c;
	}

	public static String encLocParam(String text, int idx) {
		try {
			return hex(des(Cipher.ENCRYPT_MODE, idx).doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return "";
		}
	}

	public static String decLocParam(String text, int idx) {
		try {
			return new String(des(Cipher.DECRYPT_MODE, idx).doFinal(unhex(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	public static String encSignPay(String text, String priKey, String modKey) {
		try {
			return modPow(new BigInteger(1, text.getBytes(StandardCharsets.UTF_8)), new BigInteger(priKey), new BigInteger(modKey)).toString(16);
		} catch (Exception e) {
			return "";
		}
	}

	public static String decSignPay(String sign, String priKey, String modKey) {
		try {
			byte[] b = modPow(new BigInteger(sign, 16), new BigInteger(priKey), new BigInteger(modKey)).toByteArray();
			int skip = b.length > 1 && b[0] == 0 ? 1 : 0;
			return new String(b, skip, b.length - skip, StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	/** value^exponent mod modulus, for a value below the modulus. */
	public static BigInteger modPow(BigInteger value, BigInteger exponent, BigInteger modulus) {
		if (value.signum() < 0 || value.compareTo(modulus) >= 0) {
			throw new IllegalArgumentException("value out of range");
		}
		return value.modPow(exponent, modulus);
	}

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x & 0xff));
		}
		return sb.toString();
	}

	private static byte[] unhex(String s) {
		if (s.length() % 2 != 0) {
			throw new IllegalArgumentException("odd length");
		}
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}
}
