/*
 * Java front end to the native fastpay library, which is loaded once when the class is initialized
 * and implements every DES, signing, RSA and parameter method declared here. The public static
 * wrappers expose a few of them. desEncrypt and desDecrypt pass the input's character count as the
 * length and turn empty results into null. md5Hex is computed in Java with MessageDigest.
 */
package com.fentenix.fastpay.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * DES加密解密处理类
 */
public class DesProxy {
	static {
		// Runs on first use of the class; if loading fails, class initialization fails and none of
		// the native methods can be called.
		System.loadLibrary("fastpay");

	}
	private static native int InitKey();

	private static native String DecInitMsg(String in, int seq);

	private static native String SignInitMsg(String in, int seq);

	private static native String DeSignMsg(String src, String sign);

	private static native String DecSignBegMsg(String src, String sign, String ctrl);

	private static native String SignBegMsg(String src, String sign, String ctrl);

	private static native String SignMsg(String src, String ctrl);

	private static native String rsaEnc(String data);
	private static native String rsaSign(String data);
	private static native String rsaDeSign(String data);
	
	private static native String createClientRsa();
	private static native String EncTranceParam(String in,String seq);
	private static native String DecTranceParam(String in,String seq);
	private static native String EncLocParam(String in, int seq);
	private static native String DecLocParam(String in, int seq);
	private static native String getLocalKeyRange();

	private static native int getInitEncIndex();
	public static int getEncIndex(){
		return getInitEncIndex();
	}
	

	private static native String desEcb(String UData, int uLen,
                                        String usrKey);

	public static String signInit(String in, int seq) {
		return SignInitMsg(in, seq);
	}

	public static String desEncrypt(String UData, String usrKey) {
		String ret = null;
		try {
			// The length is UData's char count, not its encoded byte count; a null UData throws
			// here and the catch turns that into null.
			int uLen = UData.length();
			ret = desEcb(UData, uLen, usrKey);
		} catch (Exception e) {
			ret = null;
		}
		if (ret == null || "".equals(ret)) {
			return null;
		}
		return ret;
	}

	public static String decInit(String in, int seq) {
		return DecInitMsg(in, seq);
	}

	private static native String desDec(String UData, int uLen, String lKey);

	public static String desDecrypt(String UData, String lKey) {
		int uLen = UData.length();
		// Unlike desEncrypt, exceptions from the native call or from a null UData reach the
		// caller; a non-empty result is trimmed.
		String ret = desDec(UData, uLen, lKey);
		if (ret == null || "".equals(ret)) {
			ret = null;
		} else {
			ret = ret.trim();
		}
		return ret;
	}

	
	
	/************************** MD5 摘要计算算法实现 **********************************/
	public final static String md5Hex(String in) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String ret = null;
		byte[] btInput = null;
		try {
			btInput = in.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			return ret; 
		}
		try {
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);

			// 获得摘要
			byte[] md = mdInst.digest();
			// 把摘要转换成十六进制的字符串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is widened to int with sign extension, and masking with 0xf keeps just
				// the high nibble: byte 0xAB yields 'a' here and 'b' below, so an MD5 digest
				// becomes 32 lowercase hex chars.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			ret = new String(str);
		} catch (Exception e) {
		}
		return ret;
	}
	

}
