/*
 * Bridges to a native library for index-keyed encryption of local parameters and for a
 * three-argument pay encryption pair, and computes lowercase hex MD5 digests of files and strings
 * in plain Java. The native library is loaded once, when the class is initialized, so every public
 * wrapper depends on that load succeeding. The public wrappers only forward to the private
 * natives. The MD5 helpers report failure through their return value instead of throwing: "" for
 * files and null for strings.
 */
package com.fentenix.mpay.secmgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DesProxy {
	static {
		// Runs before any native method can be bound; if the library cannot be found, class
		// initialization fails with UnsatisfiedLinkError.
		System.loadLibrary("litedes");
	}

	private static native String DecLocParam(String str, int idx);

	private static native String DecSignPay(String str, String str2, String str3);

	private static native String EncLocParam(String str, int idx);

	private static native String EncSignPay(String str, String str2, String str3);

	/* 按加密索引解密本地参数 */
	public static String decLocParam (String text, int idx) {
		return DecLocParam(text, idx);
	}

	/**
	 * 支付解密方法
	 * @return 返回解密后的支付信息
	 */
	public static String decSignPay (String p1, String p2, String p3) {
		return DecSignPay(p1, p2, p3);
	}

	/* 按加密索引加密本地参数 */
	public static String encLocParam (String text, int idx) {
		return EncLocParam(text, idx);
	}

	/**
	 * 支付加密方法
	 * @return 返回加密后的支付信息
	 */
	public static String encSignPay (String p1, String p2, String p3) {
		return EncSignPay(p1, p2, p3);
	}

	/**
	 * Maps the whole file read-only and feeds the mapping to MD5, so a 16-byte digest becomes 32
	 * hex characters. Returns "" when opening or mapping fails, or when MD5 is unavailable.
	 */
	public static String getFileMD5String (File file) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		String ret = "";
		MappedByteBuffer byteBuffer = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			FileChannel ch = in.getChannel();
			byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
		} catch (IOException e) {
			return ret;
		} finally {
			// Closing the stream here is fine, because a mapping made by FileChannel.map stays
			// usable after its channel is closed.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return ret;
		}
		md5.update(byteBuffer);
		byte md[] = md5.digest();
		StringBuffer buf = new StringBuffer(md.length * 2);
		for (byte b : md) {
			// Masking with 0xf0 before shifting drops the sign bits; byte -89 (0xA7) gives 0xA0 >>
			// 4 = 10, 'a', then 0x07, '7', so it is written as "a7".
			buf.append(hexDigits[(b & 0xf0) >> 4]).append(hexDigits[b & 0x0f]);
		}
		ret = new String(buf);
		return ret;
	}

	/**
	 * @param s
	 *        需要进行md5的字符串
	 * @return 进行md5处理之后的16进制字符串
	 */
	public final static String md5Digest (String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		String ret = null;
		byte[] strTemp;
		try {
			strTemp = s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return ret;
		}
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The shift binds tighter than the mask, and the mask removes sign extension: -89
				// >>> 4 is 0x0FFFFFFA, and & 0xf leaves 10, which gives 'a'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			ret = new String(str);
		} catch (Exception e) {
		}
		return ret;
	}
}
