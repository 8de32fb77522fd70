/*
 * Keeps small key/value settings as one JSON object per file, in a per-platform Config directory
 * on external storage, and adds helpers to delete file trees and compare dotted version strings.
 * Every access re-reads and parses the whole file; writes change one key and rewrite the whole
 * file. getValue and put pass values through EncTool using the index loaded for this helper's
 * sdkType, while getEncIndex and putEncIndex keep the index itself in plain text, since it is
 * needed before anything can be decrypted. Failures are logged and swallowed, so callers see
 * defaults rather than exceptions.
 */
package com.fentenix.mpay.secmgr;

import android.text.TextUtils;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.tools.Constants;
import com.fentenix.mpay.tools.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class FileHelper {
	/**
	 * Stays -1 unless given; it is passed to getSDcardEncIndex, where any value other than 0
	 * selects the v_ key.
	 */
	private int sdkType = -1;

	public FileHelper(int sdkType) {
		this.sdkType = sdkType;
	}

	public FileHelper() { }

	/**
	 * 删除文件及文件夹
	 * @param f
	 */
	public static void delete(java.io.File f) {
		// Recurses depth-first, so a directory is emptied before its own delete; the results of
		// delete are ignored, and a path that is neither a file nor a directory is left alone.
		if (f.isFile()) {
			f.delete();
		} else if (f.isDirectory()) {
			File[] childFiles = f.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				f.delete();
			} else {
				for (int i = 0; i < childFiles.length; i++) {
					delete(childFiles[i]);
				}
				f.delete();
			}
		}
	}

	/**
	 * Creates each missing level of the path (SD_PATH plus a fixed hidden folder, then platformID,
	 * then Config) and an empty file named filefolder, then returns that file's path, so readers
	 * normally find an existing file.
	 */
	private String getFileConfigPath(String filefolder) {
		StringBuffer path = new StringBuffer(Constants.SD_PATH + ".baidu_proxy");

		File file = new File(path.toString());
		if (!file.exists()) {
			file.mkdirs();
		}

		path.append(File.separator);
		path.append(SdkMain.getInstance().platformID);
		file = new File(path.toString());
		if (!file.exists()) {
			file.mkdirs();
		}
		path.append(File.separator);
		path.append("Config");
		file = new File(path.toString());
		if (!file.exists()) {
			file.mkdirs();
		}
		path.append(File.separator);
		path.append(filefolder);
		File configFile = new File(path.toString());
		if (!configFile.exists()) {
			try {
				configFile.createNewFile();
			} catch (IOException e) {
				LogUtil.e("getFileConfigPath" + e.toString(), null);
			}
		}
		return path.toString();
	}

	/**
	 * Compares the dotted parts as numbers from the left, and the first difference decides: "1.10"
	 * against "1.9" is true. When all shared parts are equal the longer version wins, so "1.2.1"
	 * against "1.2" is true and "1.2" against "1.2" is false. A part that is not a number throws
	 * NumberFormatException to the caller.
	 */
	public static boolean isNewer (String newSDper, String oldSDver) {
		if (TextUtils.isEmpty(newSDper)) {
			return false;
		}
		if (TextUtils.isEmpty(oldSDver)) {
			return true;
		}
		int newVersion;
		int oldVersion;

		String nSDk[] = newSDper.split("\\.");
		String oSDk[] = oldSDver.split("\\.");
		int nl = nSDk.length;
		int ol = oSDk.length;
		int min = nl >= ol ? ol : nl;
		for (int nI = 0; nI < min; nI++) {
			newVersion = Integer.parseInt(nSDk[nI]);
			oldVersion = Integer.parseInt(oSDk[nI]);
			if (newVersion > oldVersion) {
				return true;
			} else if (newVersion < oldVersion) {
				return false;
			}
		}
		return nl > ol;
	}

	/**
	 * 读文件中的内容
	 *
	 * @param filename
	 */
	private String readFile(String filename) {
		String src = "";
		try {
			File file = new File(getFileConfigPath(filename));
			if (file.exists()) {
				FileInputStream fin = new FileInputStream(file);
				InputStreamReader reader = new InputStreamReader(fin);
				BufferedReader buffReader = new BufferedReader(reader);
				String strTmp = "";
				// Non-blank lines are joined without separators, so the stored JSON must not
				// depend on line breaks; an empty file gives "", and a missing file or an error
				// gives null.
				while ((strTmp = buffReader.readLine()) != null) {
					if (strTmp.trim().length() > 0) {
						src += strTmp;
					}
				}
				fin.close();
			} else {
				src = null;
			}
		} catch (Exception e) {
			src = null;
			LogUtil.e("read" + e.toString(), null);
		}
		return src;
	}

	/**
	 * 向固定文件中写入加密字符串
	 *
	 * @param filename
	 * @param enContent
	 */
	private void writeFile(String filename, String enContent) {
		try {
			String fileConfigName = getFileConfigPath(filename);
			// FileOutputStream truncates, so the file holds only the new content.
			FileOutputStream outStream = new FileOutputStream(fileConfigName);
			outStream.write(enContent.getBytes());
			outStream.close();
		} catch (Exception e) {
			LogUtil.e("writeFile" + e.toString(), null);
		}
	}

	/**
	 * 清除配置文件中的指定数据
	 *
	 * @param key
	 */
	public void clearKey(String key) {
		clearKey("FileConfig", key);
	}

	/**
	 * 清除配置文件中的指定数据
	 *
	 * @param filename
	 * @param key
	 */
	public void clearKey (String filename, String key) {
		String txtEnc = readFile(filename);
		if (!TextUtils.isEmpty(txtEnc)) {
			try {
				JSONObject j = new JSONObject(txtEnc);
				// isNull is true for both an absent key and a JSON null, so in those cases nothing
				// is rewritten; otherwise the key is kept with the value "" rather than removed.
				if (j.isNull(key)) {
					return;
				}
				j.put(key, "");
				if (j.toString() != null) {
					writeFile(filename, j.toString());
				}
			} catch (Exception e) {
				LogUtil.e("clearKey" + e.toString(), null);
			}
		}
	}

	/**
	 * 删除的指定后缀的文件
	 */
	public void deleteSuffixFile(String suffix) {
		StringBuffer path = new StringBuffer(Constants.SD_PATH + ".baidu_proxy");
		path.append(File.separator);
		path.append(SdkMain.getInstance().platformID);

		File dirFile = new File(path.toString());
		// listFiles returns null when the directory is missing or unreadable.
		File[] fa = dirFile.listFiles();
		// 目录不存在或无法读取时没有可删除的文件
		if (fa == null) {
			return;
		}
		for (int i = 0; i < fa.length; i++) {
			File file = fa[i];
			// Only direct children of the platform directory are checked; a matching directory is
			// deleted only if it is empty.
			if (file.getName().endsWith(suffix)) {
				file.delete();
			}
		}
	}

	/**
	 * 得到加密索引
	 */
	public String getEncIndex (String filename, String key, String defaultVlaue) {
		// Returns the stored text without decryption, and returns the default when the file is
		// missing or empty, the key is absent, or the JSON does not parse.
		String txtEnc = readFile(filename);
		String val = defaultVlaue;
		if (!TextUtils.isEmpty(txtEnc)) {
			try {
				JSONObject j = new JSONObject(txtEnc);
				if (j.isNull(key)) {
					return defaultVlaue;
				}
				val = j.getString(key);
			} catch (Exception e) {
				LogUtil.e("get" + e.toString(), null);
			}
		}
		return val;
	}

	/**
	 * 获取的默认配置文件中的明文内容，如果没有则返回默认值defaultVlaue
	 *
	 * @param key
	 * @param defaultVlaue
	 */
	public String getValue(String key, String defaultVlaue) {
		return getValue("FileConfig", key, defaultVlaue);
	}

	/**
	 * 获取指定配置文件中的指定内容，如果没有则返回默认值defaultVlaue
	 *
	 * @param filename
	 * @param key
	 * @param defaultVlaue
	 */
	public String getValue (String filename, String key, String defaultVlaue) {
		String txtEnc = readFile(filename);
		String val = defaultVlaue;
		if (!TextUtils.isEmpty(txtEnc)) {
			try {
				JSONObject j = new JSONObject(txtEnc);
				if (j.isNull(key)) {
					return defaultVlaue;
				}
				// Loads ENC_INDEX for this helper's sdkType just before decoding; this changes the
				// global index for every other caller as well.
				EncTool.getSDcardEncIndex(sdkType);
				val = EncTool.decString(j.getString(key), defaultVlaue);
			} catch (Exception e) {
				LogUtil.e("get" + e.toString(), null);
			}
		}
		return val;
	}

	/**
	 * 存明文数据到默认配置文件中
	 *
	 * @param key
	 * @param value
	 */
	public void put(String key, String value) {
		put("FileConfig", key, value);
	}

	/**
	 * 存明文数据到指定的配置文件中
	 *
	 * @param filename
	 * @param key
	 * @param value
	 */
	public synchronized void put (String filename, String key, String value) {
		try {
			String txtEnc = readFile(filename);
			JSONObject j;
			// A missing or empty file starts a new object; unparsable content throws, is logged,
			// and nothing is written.
			if (!TextUtils.isEmpty(txtEnc)) {
				j = new JSONObject(txtEnc);
			} else {
				j = new JSONObject();
			}
			EncTool.getSDcardEncIndex(sdkType);
			// If ENC_INDEX is out of range, encString returns "" and "" is what gets stored under
			// the key.
			j.put(key, EncTool.encString(value));
			if (j.toString() != null) {
				writeFile(filename, j.toString());
			}
		} catch (Exception e) {
			LogUtil.e("put" + e.toString(), null);
		}
	}

	/**
	 * 存加密索引
	 *
	 * @param filename
	 * @param key
	 * @param value
	 */
	public synchronized void putEncIndex (String filename, String key, String value) {
		try {
			String txtEnc = readFile(filename);
			JSONObject j;
			if (!TextUtils.isEmpty(txtEnc)) {
				j = new JSONObject(txtEnc);
			} else {
				j = new JSONObject();
			}
			j.put(key, value);
			if (j.toString() != null) {
				writeFile(filename, j.toString());
			}
		} catch (Exception e) {
			LogUtil.e("put" + e.toString(), null);
		}
	}
}
