/*
 * Signs a content string with MD5withRSA using a Base64-encoded PKCS#8 private key and returns the
 * signature in Base64, or null if any step fails.
 */
package com.fentenix.fastpay.task.plugin.zenbevio;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RsaSigner {
	public static String sign(final String content, final String privateKey) {
		String charset = "utf-8";
		String signMsg = null;

		try {
			PKCS8EncodedKeySpec e = new PKCS8EncodedKeySpec(Base64.decode(privateKey, 0));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(e);
			Signature signature = Signature.getInstance("MD5WithRSA");
			signature.initSign(priKey);
			signature.update(content.getBytes(charset));
			byte[] signed = signature.sign();
			// Flag 0 is Base64.DEFAULT, whose encoder output includes line terminators.
			signMsg = new String(Base64.encode(signed, 0));
			return signMsg;
		} catch (Exception ex) {
			ex.printStackTrace();
			return signMsg;
		}
	}
}
