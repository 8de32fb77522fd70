/*
 * Tracks the integrity of an SDK set downloaded by the app through a "lst" manifest in the main
 * path: a JSON object mapping each SDK file name to its encrypted MD5, plus version, platformid
 * and app_enc_index. updateFilesInfo writes the manifest with a fresh random key index after an
 * update. getSDKState rebuilds the hashes with the stored index and compares them with the
 * manifest to decide whether an update is needed. Other methods check a downloaded zip against a
 * plain MD5 and remove SDK files, downloaded or temporary zips, and the manifest.
 */
package com.fentenix.mpay.secmgr;

import android.text.TextUtils;

import com.fentenix.mpay.downmgr.DBHelper;
import com.fentenix.mpay.downmgr.HttpDownload;
import com.fentenix.mpay.downmgr.SDKInfo;
import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.tools.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKSec {

	/**
	 * 删除APP后台更新的sdk文件，最后删除校验码文件
	 */
	public static void appSDKdestroy() {
		File sdkDic = new File(SdkMain.getInstance().getSDKPath());
		FileHelper.delete(sdkDic);

		// Once the manifest is gone, getSDKState reports 1 and getAppSdkVersion returns "".
		File lstFile = new File(SdkMain.getInstance().getMainPath() + "lst");
		lstFile.delete();
	}

	/**
	 * 删除APP后台下载的临时sdk文件，最后删除校验码文件
	 */
	public static void appSDKTempdestroy() {
		File sdkDic = new File(SdkMain.getInstance().getTmpSDKPath());
		FileHelper.delete(sdkDic);

		File lstFile = new File(SdkMain.getInstance().getMainPath() + "lst");
		lstFile.delete();
	}

	/**
	 * 创建校验码JSonObject，失败时返回null
	 */
	private static JSONObject createLst (int encIndex) {
		boolean success = true;
		String sdkdir = SdkMain.getInstance().getSDKPath();
		// When the SDK directory is missing, listFiles gives null; the resulting exception is
		// caught below and turns into a null result.
		File desFiles[] = new File(sdkdir).listFiles();

		JSONObject json = new JSONObject();
		Long before = System.currentTimeMillis();
		LogUtil.e("开始文件MD5...", "start file md5");
		try{
			for (int i = 0; i < desFiles.length; i++) {
				File file = desFiles[i];
				// A subdirectory cannot be opened as a FileInputStream, so its hash is "" and the
				// whole build fails.
				String md5Str = EncTool.md5TextFile(file);
				if (TextUtils.isEmpty(md5Str)) {
					success = false;
					break;
				}
				// Sets the global index on every pass, and it stays set after return; an index
				// outside 1..16 makes encString return "", which also fails the build.
				EncTool.ENC_INDEX = encIndex;
				String encMd5 = EncTool.encString(md5Str);
				if (TextUtils.isEmpty(encMd5)) {
					success = false;
					break;
				}
				json.put(file.getName(), encMd5);
			}
		}catch (Exception e){
			LogUtil.e(e.toString(), e.toString());
			success = false;
		}

		Long after = System.currentTimeMillis();
		LogUtil.e("文件MD5完成  消耗时间:" + (after - before), "file md5 success  total time:" + (after - before));
		if (!success) {
			return null;
		}
		return json;
	}

	/**
	 * 获取APP后台下载SDK版本号
	 */
	public static String getAppSdkVersion() {
		String version = "";
		JSONObject obj = SDKSec.getlst();
		if (obj == null) {
			version = "";
		} else {
			try {
				version = (String) obj.get("version");
			} catch (JSONException e1) {
				LogUtil.e(e1.toString(), e1.toString());
				version = "";
			}
		}
		return version;
	}

	/**
	 * Returns -1 when the manifest is absent or has no integer app_enc_index; when the manifest is
	 * absent it also sets ENC_INDEX to -1.
	 */
	private static int getEncIndex() {
		JSONObject obj = SDKSec.getlst();
		if (obj == null) {
			LogUtil.e("获取APP_SDK的加密编号: -1", "APP_SDK key seq is -1");
			EncTool.ENC_INDEX = -1;
		}
		int endId;
		try {
			endId = (Integer) obj.get("app_enc_index");
		} catch (Exception e) {
			LogUtil.e(e.toString(), e.toString());
			endId = -1;
		}

		LogUtil.e("获取APP_SDK的加密编号:" + endId, "APP_SDK key seq:" + endId);
		return endId;
	}

	/**
	 * 获取APP后台下载SDK文件状态，是否需要更新
	 *
	 * @return 0 不需要更新，1 需要更新
	 */
	public static int getSDKState() {
		// Starts at 1, so a missing manifest, an unreadable manifest or any mismatch means an
		// update is needed; only matching rebuilt hashes give 0.
		int result = 1;
		File lst = new File(SdkMain.getInstance().getMainPath() + "lst");
		if (lst.exists()) {
			boolean success = false;
			JSONObject lstSrc = null;
			JSONObject lstNew;
			try {
				String jsonStr = loadStringFromFile(lst, "UTF-8");
				lstSrc = new JSONObject(jsonStr);
				success = true;
			} catch (Exception e) {
				LogUtil.e(e.toString(), e.toString());
			}
			if (success) {
				// Rehashes with the index the manifest was written with; a match is possible only
				// if encString gives the same output for the same MD5 and index.
				lstNew = SDKSec.createLst(getEncIndex());
				if (lstNew != null && isCompare(lstNew, lstSrc)) {
					result = 0;
				} else {
					result = 1;
				}
			}
		}
		return result;
	}

	/**
	 * 获取文件校验码的JSon对象
	 */
	public static JSONObject getlst() {
		JSONObject lstSrc = null;
		boolean success = false;
		File lst = new File(SdkMain.getInstance().getMainPath() + "lst");
		if (lst.exists()) {
			try {
				String jsonStr = loadStringFromFile(lst, "UTF-8");
				lstSrc = new JSONObject(jsonStr);
				success = true;
			} catch (Exception e) {
				LogUtil.e(e.toString(), e.toString());
			}
		}
		if (!success) {
			lstSrc = null;
		}
		return lstSrc;
	}

	/**
	 * 比较两个JSon对象是否相同
	 *
	 * @param lstNew
	 * @param lstOld
	 */
	private static boolean isCompare(JSONObject lstNew, JSONObject lstOld) {
		boolean result = false;
		// The stored manifest has exactly three extra keys, so with 5 SDK files the new object has
		// 5 keys and the old one must have 8.
		if (lstNew.length() == lstOld.length() - 3) {// 3个(version,platformid,app_enc_index)
			Iterator<String> it = lstNew.keys();
			try {
				while (it.hasNext()) {
					String strId = it.next();
					String strNew = lstNew.getString(strId);
					if (strId.equals("version") || strId.equals("platformid") || strId.equals("app_enc_index")) {
						continue;
					}
					// getString throws JSONException for a file not listed in the old manifest,
					// which ends the comparison with false.
					if (TextUtils.isEmpty(lstOld.getString(strId))) {
						return false;
					}
					if (TextUtils.isEmpty(strNew)) {
						return false;
					}
					// Ciphertexts are compared ignoring case; any single difference means the
					// files changed.
					if (!lstOld.getString(strId).equalsIgnoreCase(strNew)) {
						return false;
					}
				}
				result = true;
			} catch (JSONException e) {
				LogUtil.e(e.toString(), e.toString());
				result = false;
			}
		}
		return result;
	}

	/**
	 * 判断是否是合法的SDK
	 *
	 * @param info
	 */
	public static boolean isPubSdkValid (SDKInfo info) {
		boolean sdkValid = false;
		if (TextUtils.isEmpty(info.path)) {
			LogUtil.e("T卡中ZIP文件不存在!!", "zip on t card is not exist");
		} else {
			File tmpFile = new File(info.path);
			String temp = EncTool.md5TextFile(tmpFile);
			// md5TextFile returns "" rather than null on failure, so the call is made on a string;
			// a null info.md5 simply compares unequal.
			if (temp.equalsIgnoreCase(info.md5)) {
				sdkValid = true;
				LogUtil.e("文件比较MD5一致!!", "md5s is  equal");
			} else {
				LogUtil.e("文件比较MD5不一致!!", "md5s is not  equal");
			}
		}
		return sdkValid;
	}

	/**
	 * Reads the whole file in 4096-char chunks in the given charset; a failure while closing is
	 * logged and rethrown as RuntimeException.
	 */
	private static String loadStringFromFile(File file, String enc)
			throws IOException {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(file), enc));

			StringBuilder builder = new StringBuilder();
			int readBytes;
			char[] buffer = new char[4096];

			while ((readBytes = reader.read(buffer)) > 0) {
				builder.append(buffer, 0, readBytes);
			}

			return builder.toString();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					LogUtil.e(ex.toString(), ex.toString());
					throw new RuntimeException(ex);
				}
			}
		}
	}

	/**
	 * 需要销毁P卡中下载好的SDK
	 */
	public static void pubSDKdestroy(int sdkType) {
		FileHelper fileHelper = new FileHelper();
		// Removes zips in the platform directory whose names end with "_<sdkType>.zip": type 2
		// matches "_2.zip" but not "_2.zip.tmp".
		fileHelper.deleteSuffixFile("_"+sdkType+".zip");
		HttpDownload.clearDownloadedSDKInfo(sdkType);
	}

	/**
	 * 需要销毁p卡中临时下载的SDK
	 */
	public static void pubTmpSDKdestroy(int sndType) {
		// The download database file is removed before the temporary zips and the recorded
		// temporary info.
		String path = DBHelper.getDatabasePath();
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		FileHelper fileHelper = new FileHelper();
		fileHelper.deleteSuffixFile("_"+sndType+".zip.tmp");
		HttpDownload.clearTmpSDKInfo(sndType);
	}

	/**
	 * APP上下载的SDK更新完成后，设置下载后的文件的计算信息
	 */
	public static int updateFilesInfo(String version) {
		// Stays -1 unless the manifest is both built and written, in which case it becomes 0.
		int state = -1;

		boolean success = true;
		// The random 1..16 index encrypts the hashes and is saved as app_enc_index, so getSDKState
		// can repeat the same encryption later.
		int iEncIndex = EncTool.setEncIndex();

		LogUtil.e("APP SDK文件更新完成  开始建立清单", "SDK update success,create list");
		LogUtil.e("保存APP_SDK信息加密的密钥编号:" + iEncIndex, "APP_SDK key seq is:" + iEncIndex);
		JSONObject lsts = SDKSec.createLst(iEncIndex);

		if (lsts != null) {
			try {
				lsts.put("app_enc_index", iEncIndex);
				lsts.put("version", version);
				lsts.put("platformid", SdkMain.getInstance().platformID);
			} catch (JSONException e1) {
				LogUtil.e("APP SDK文件更新完成  清单处理失败", "APP SDK update success,but create list error");
				return state;
			}

			File lst = new File(SdkMain.getInstance().getMainPath() + "lst");
			if (!lst.exists()) {
				try {
					lst.createNewFile();
				} catch (IOException e) {
					LogUtil.e("APP SDK文件更新完成  创建清单文件失败", "APP SDK update success,but create list error");
					success = false;
				}
			} else {
				// The old manifest is deleted and FileWriter creates it again; if the write below
				// fails, no manifest remains and getSDKState reports 1.
				lst.delete();
			}
			if (success) {
				try {
					String data = lsts.toString();
					FileWriter fileWriter = new FileWriter(lst);
					fileWriter.write(data, 0, data.length());
					fileWriter.flush();
					fileWriter.close();
				} catch (IOException e) {
					LogUtil.e("APP SDK文件更新完成  保存清单文件失败!!", "APP SDK update success,but create list error");
					success = false;
				}
				if (success) {
					LogUtil.e("APP_SDK文件更新完成 ,建立清单完成,解压完成!!", "APP SDK update success, create list success,extract success");
					state = 0;
				}
			}
		}
		return state;
	}
}
