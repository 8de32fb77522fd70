/*
 * Typed encrypt and decrypt helpers over the native local-parameter cipher, all keyed by the
 * shared static ENC_INDEX, plus storage and random choice of that index and MD5 wrappers. Callers
 * must set ENC_INDEX before use, either directly or through getSDcardEncIndex, which reads it from
 * the config file. While it lies outside 1..16, every dec* method returns the caller's default and
 * every enc* method returns "". The decoders also fall back to the default when the native call
 * returns empty text or the text does not parse.
 */
package com.fentenix.mpay.secmgr;

import android.text.TextUtils;

import com.fentenix.mpay.tools.LogUtil;

import java.io.File;
import java.util.Random;

public class EncTool {
	/**
	 * Global key index read by every enc and dec method; it is set by getSDcardEncIndex and
	 * directly by SDKSec, and the latest write applies to all later calls.
	 */
	public static int ENC_INDEX;

	/**
	 * 解密指定位置的boolean值
	 * @param data
	 * @param defaultValue
	 * @return 明文
	 */
	public static Boolean decBoolean(String data, boolean defaultValue){
		if(ENC_INDEX <= 0 || ENC_INDEX > 16){
			return defaultValue;
		}
		// Prefixing "" turns a null data into the text "null" before it reaches native code.
		String tmpString = DesProxy.decLocParam("" + data, ENC_INDEX);
		if (TextUtils.isEmpty(tmpString)) {
			// An empty decrypt result is replaced by the default's text, so the parse below
			// returns the default.
			tmpString = defaultValue + "";
		}
		boolean result;
		try {
			// parseBoolean does not throw; any text other than "true", ignoring case, such as
			// "yes", yields false rather than the default.
			result = Boolean.parseBoolean(tmpString);
		} catch(Exception e) {
			LogUtil.e(e.toString(), e.toString());
			return defaultValue;
		}
		return result;
	}

	/**
	 * 解密指定位置的float值
	 * @param data
	 * @param defaultValue
	 * @return 明文
	 */
	public static float decFloat(String data, float defaultValue){
		if(ENC_INDEX <= 0 || ENC_INDEX > 16){
			return defaultValue;
		}
		String tmpString = DesProxy.decLocParam("" + data, ENC_INDEX);
		if (TextUtils.isEmpty(tmpString)) {
			tmpString = defaultValue + "";
		}
		float result = defaultValue;
		try {
			// Text that is not a number, such as "abc", throws NumberFormatException, which is
			// logged while result keeps the default.
			result = Float.parseFloat(tmpString);
		} catch(Exception e) {
			LogUtil.e(e.toString(), e.toString());
		}
		return result;
	}

	/**
	 * 解密指定位置的int值
	 * @param data
	 * @param defaultValue
	 * @return 明文
	 */
	public static int decInt(String data, int defaultValue){
		if(ENC_INDEX <= 0 || ENC_INDEX > 16){
			return defaultValue;
		}
		String tmpString = DesProxy.decLocParam("" + data, ENC_INDEX);
		if (TextUtils.isEmpty(tmpString)) {
			tmpString = defaultValue + "";
		}
		int result = defaultValue;
		try {
			// Decimal text such as "12.5" fails parseInt, so the default is returned.
			result = Integer.parseInt(tmpString);
		} catch(Exception e) {
			LogUtil.e(e.toString(), e.toString());
		}
		return result;
	}

	/**
	 * 解密指定位置的String值
	 * @param data
	 * @param defaultValue
	 * @return 明文
	 */
	public static String decString(String data, String defaultValue){
		if(ENC_INDEX <= 0 || ENC_INDEX > 16){
			return defaultValue;
		}
		String tmpString = DesProxy.decLocParam("" + data, ENC_INDEX);
		// Only a non-empty decrypt result replaces the default; null or "" from native code keeps
		// it.
		if (!TextUtils.isEmpty(tmpString)) {
			defaultValue = tmpString;
		}
		return defaultValue;
	}

	/**
	 * 加密boolean明文
	 * @param plainText
	 * @return 密文
	 */
	public static String encBoolean(boolean plainText) {
		String enText = "";
		if(ENC_INDEX > 0 && ENC_INDEX <= 16){
			// The value is stringified first, so true is encrypted as "true"; a null or empty
			// native result is normalized to "".
			enText = DesProxy.encLocParam("" + plainText, ENC_INDEX);
			if (TextUtils.isEmpty(enText)) {
				enText = "";
			}
		} else {
			return "";
		}

		return enText;
	}

	/**
	 * 加密float明文
	 * @param plainText
	 * @return 密文
	 */
	public static String encFloat(float plainText) {
		String enText = "";
		if(ENC_INDEX > 0 && ENC_INDEX <= 16){
			enText = DesProxy.encLocParam("" + plainText, ENC_INDEX);
			if (TextUtils.isEmpty(enText)) {
				enText = "";
			}
		} else {
			return "";
		}

		return enText;
	}

	/**
	 * 加密int明文
	 * @param plainText
	 * @return 密文
	 */
	public static String encInt(int plainText) {
		String enText = "";
		if(ENC_INDEX > 0 && ENC_INDEX <= 16){
			enText = DesProxy.encLocParam("" + plainText, ENC_INDEX);
			if (TextUtils.isEmpty(enText)) {
				enText = "";
			}
		} else {
			return "";
		}

		return enText;
	}

	/**
	 * 加密String明文
	 * @param plainText
	 * @return 密文
	 */
	public static String encString(String plainText){
		String enText = "";
		if(ENC_INDEX > 0 && ENC_INDEX <= 16){
			// Unlike the typed variants, plainText is passed as is, so a null is not turned into
			// "null".
			enText = DesProxy.encLocParam(plainText, ENC_INDEX);
			if (TextUtils.isEmpty(enText)) {
				enText = "";
			}
		} else {
			return "";
		}

		return enText;
	}

	/**
	 * 获取初始化加密的起始位置
	 */
	public static void getSDcardEncIndex(int sdkType) {
		FileHelper h = new FileHelper();
		String endId;
		if (sdkType == 0) {
			endId = h.getEncIndex("FileConfig", "h_sdcard_encindex", "-1");
		} else {
			endId = h.getEncIndex("FileConfig", "v_sdcard_encindex", "-1");
		}
		int index;
		try {
			index = Integer.parseInt(endId);
		} catch (Exception e) {
			LogUtil.e(e.toString(), e.toString());
			index = -1;
		}
		ENC_INDEX = index;
	}

	/**
	 * 对字符串进行md5加密
	 */
	public static String md5String(String plaintText) {
		String result = DesProxy.md5Digest(plaintText);
		if (TextUtils.isEmpty(result)) {
			result = "";
		}
		return result;
	}


	/**
	 * 对文本文件进行md5加密
	 */
	public static String md5TextFile(File file) {
		String result = DesProxy.getFileMD5String(file);
		if (TextUtils.isEmpty(result)) {
			result = "";
		}
		return result;
	}

	/**
	 * 获取随机加密索引
	 */
	public static int randomInt() {
		Random rand = new Random();
		// nextInt(16) yields 0..15; adding and subtracting 0 leaves the value unchanged.
		int endId = 0 + rand.nextInt(16) - 0;
		return endId;
	}

	/**
	 * 保存初始化的加密索引
	 * @param index
	 * @param sdkType
	 */
	public static void saveSDcardEncIndex (int index, int sdkType) {
		FileHelper h = new FileHelper();
		if (sdkType == 0) {
			h.putEncIndex("FileConfig", "h_sdcard_encindex", index + "");
		} else {
			h.putEncIndex("FileConfig", "v_sdcard_encindex", index + "");
		}
	}

	/**
	 * 设置初始化的加密索引
	 */
	public static int setEncIndex(){
		int iEncIndex;
		// The random 0..15 shifted by 1 gives 1..16, which is exactly the range the enc and dec
		// methods accept; ENC_INDEX itself is not changed here.
		iEncIndex = 1 + EncTool.randomInt();
		return iEncIndex;
	}
}
