/*
 * Logging and device-identity helpers for the proxy. Error logs go to an app-private file, enabled
 * by log_record_to_file and needing mContext from initEnv, and to an external-storage file written
 * only when a debug folder exists there. initEnv counts runs in SharedPreferences, stops in-app
 * recording after ten, and writes a header built from a hashed terminal id. getTerminalId joins
 * IMEI or CPU serial with Android ID and MAC address and passes the result to DesProxy.md5Digest.
 * The d methods and single-argument e are empty.
 */
package com.fentenix.mpay.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fentenix.mpay.secmgr.DesProxy;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

/**
 * @features:日志和调试工具类
 */
public class LogUtil {
	public static final boolean DEBUG = false;

	public static void d(String msg) {
	}

	public static void d(String tag, String msg) {
	}

	public static void e(String msg) {

	}

	/**
	 * @function:记录错误的信息和SD的状况
	 * @param tag
	 * @param msg
	 */
	public static void e(String tag, String msg) {
		// Needs initEnv to have set mContext; otherwise the null context throws inside
		// writeLogInApp, is caught there, and nothing is written.
		if (log_record_to_file)
			writeLogInApp(tag, msg);
		// fileIsExist also returns true when storage is unmounted; writeLogFromSDCard then checks
		// mounting again and writes nothing.
		if (fileIsExist())
			writeLogFromSDCard(tag, msg);
	}

	/**
	 * @function:判断SD卡调试目录是否存在，若iapppay目录不存在则创建
	 * @return true，调试目录已存在或SD卡未挂载
	 */
	private static boolean fileIsExist() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				File dir = Environment.getExternalStorageDirectory();
				File direource = new File(dir.getAbsolutePath() + File.separator +
						"fentenix");
				File dirIndebug = new File(dir.getAbsolutePath() + File.separator +
						"fentenix" + File.separator + "outdebug");
				File fileInfo = new File(dir.getAbsolutePath() + File.separator +
						"fentenix" + File.separator + "outdebuginfo.log");
				// The first call only creates the fentenix folder and returns false. Later calls
				// return true only if the outdebug folder exists, and otherwise delete any old
				// outdebuginfo.log.
				if (!direource.exists()) {
					direource.mkdir();
				} else {
					if (!dirIndebug.exists()) {
						if (fileInfo.exists()) {
							fileInfo.delete();
						}
					} else {
						return true;
					}
				}
				return false;
			} catch (Exception e) {
				// Any filesystem error counts as no debug folder, so external logging is skipped.
				return false;
			}
		}
		return true;
	}

	public static byte[] gZip(String s) {
		byte[] tempArray = null;
		// Null or empty input, or any exception while compressing, returns null.
		if (!TextUtils.isEmpty(s)) {
			try {
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				GZIPOutputStream gos = new GZIPOutputStream(bout);
				gos.write(s.getBytes("utf-8"));
				// finish writes the gzip trailer; reading bout before it would give an incomplete
				// stream.
				gos.finish();
				gos.close();
				tempArray = bout.toByteArray();
				bout.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tempArray;
	}

	public static String getAndroidId(Context context) {
		String androidId = Settings.System.getString(context
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Null becomes empty so getTerminalId never concatenates the text "null".
		return androidId == null ? "" : androidId;
	}

	public static String getCPUSerial() {
		String cpuAddress = "0000000000000000";
		try {
			Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			String str;
			// Reads at most 99 lines and stops at end of output or the first line containing
			// Serial; for "Serial : 00ab" the trimmed text after the first colon, "00ab", is
			// returned.
			for (int i = 1; i < 100; i++) {
				str = input.readLine();
				if (str != null) {
					if (str.indexOf("Serial") >= 0) {
						cpuAddress = str.substring(str.indexOf(":") + 1, str
								.length()).trim();
						break;
					}
				} else {
					break;
				}
			}
			input = null;
			ir = null;
			pp = null;
		} catch (Exception ex) {
			// Goes to the empty single-argument e, so failures silently return the default.
			e(ex.toString());
		}
		return cpuAddress;
	}

	public static String getImei(Context context) {
		String deviceId = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		return deviceId == null ? "" : deviceId;
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = null;
		if (wifi != null) {
			info = wifi.getConnectionInfo();
		}
		// Empty when the Wi-Fi service or its connection info is missing, or the address is null.
		String macAddr = info != null ? info.getMacAddress() : "";
		return macAddr == null ? "" : macAddr;
	}

	static Context mContext = null;
	private static final String TAG = "pay_proxy";

	private static final String LOG_RECORD_FILE = "fentenix_proxy_log";
	private static final String LOG_RECORD_KEY = "send_count";
	private static final int LOG_RECORD_MAX_TIMES = 10;
	private static int log_record_count = 0;
	private static final String URL = "http://203.0.113.10:8082/stabilityTool/sdkErrorLog.jsp";
	/**
	 * Starts true; initEnv clears it once the run count passes LOG_RECORD_MAX_TIMES, which stops
	 * in-app writes from e and makes sendLog return.
	 */
	public static boolean log_record_to_file = true;
	private static String log_title;

	public static String getMsgString(String msg, int end_index) {
		String ret = "msg is null";
		if (!TextUtils.isEmpty(msg)) {
			// Returns the first end_index characters; null or empty input gives the fixed
			// placeholder instead.
			ret = msg.substring(0, end_index);
		}
		return ret;
	}

	public static String getTerminalId(Context context) {
		String terminalId;
		String imei1 = getImei(context);
		String imei2 = getImei(context);
		// Two IMEI reads that agree select IMEI as the base; if they differ, the CPU serial
		// replaces it.
		if (imei1 != null && imei1.equals(imei2) || imei1 == null
				&& imei2 == null) {
			terminalId = DesProxy.md5Digest(getImei(context)
					+ getAndroidId(context) + getMacAddress(context));
		} else {
			terminalId = DesProxy.md5Digest(getCPUSerial()
					+ getAndroidId(context) + getMacAddress(context));
		}
		return terminalId;
	}

	public static void initEnv(Context context, int ret, String sdk_hash_value,
			String error_msg) {
		mContext = context;
		// 是否超过记录次数
		SharedPreferences fentenix_proxy_log = context.getSharedPreferences(
				LOG_RECORD_FILE, android.content.Context.MODE_PRIVATE);
		log_record_count = fentenix_proxy_log.getInt(LOG_RECORD_KEY, 0);
		// Counted and committed before the limit check, so every call counts: a stored 10 becomes
		// 11, exceeds 10, and disables recording.
		log_record_count += 1;
		SharedPreferences.Editor editor = fentenix_proxy_log.edit();
		editor.putInt(LOG_RECORD_KEY, log_record_count);
		editor.commit();
		if (log_record_count > LOG_RECORD_MAX_TIMES) {
			log_record_to_file = false;
			return;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String today = sdf.format(new Date());
		// Includes the time to the second, so the key differs between runs in different seconds.
		String key = DesProxy.md5Digest(getTerminalId(mContext) + today);
		// Header layout: key, terminal id, SDK hash, result code and error message joined by #,
		// ending in +++++++.
		log_title = key + "#" + getTerminalId(mContext) + "#" + sdk_hash_value
				+ "#" + ret + '#' + error_msg + "+++++++";
		writeLogInApp(log_title, log_title);
	}

	public static void sendLog() {
		if (!log_record_to_file)
			return;
		new LogUploadThread().start();
	}

	public static void waitForDebug() {

	}

	public static void writeLogFromSDCard(String tag, String msg) {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		try {
			if (sdCardExist) {
				// 获取SD卡的目录
				File dir = Environment.getExternalStorageDirectory();
				File direource = new File(dir.getAbsolutePath() + File.separator +
						"fentenix");
				File sdFile = new File(dir.getAbsolutePath() + File.separator +
						"fentenix" + File.separator +
						"outdebuginfo.log");
				// 如果不存在创建一个文本
				if (!direource.exists()) {
					direource.mkdir();
					sdFile.createNewFile();
				} else {
					if (!sdFile.exists()) {
						sdFile.createNewFile();
					}
				}
				// 文件存在，则在文本中输出Log消息
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String date = sdf.format(new Date());
				String logMsg = "";
				// Either part non-empty produces "date    tag---msg" with CRLF; both empty appends
				// nothing.
				if (!TextUtils.isEmpty(tag) || !TextUtils.isEmpty(msg)) {
					logMsg = date + "    " + tag + "---" + msg + "\r\n";
				}
				BufferedWriter write = null;
				// Append mode keeps earlier entries; this writer uses the default charset, unlike
				// the UTF-8 in-app file.
				write = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(sdFile, true)));
				write.append(logMsg);
				write.close();
			}
		} catch (Exception e) {
		}
	}

	public static void writeLogInApp(String tag, String msg) {
		try {
			File dir = mContext.getFilesDir();
			File direource = new File(dir.getAbsolutePath() + File.separator +
					"fentenix");
			File sdFile = new File(dir.getAbsolutePath() + File.separator +
					"fentenix" + File.separator +
					"indebuginfo.log");
			// 如果不存在创建一个文本
			if (!direource.exists()) {
				direource.mkdir();
				sdFile.createNewFile();
			} else {
				if (!sdFile.exists()) {
					sdFile.createNewFile();
				}
			}
			// 文件存在，则在文本中输出Log消息
			String logMsg = "";
			if (!TextUtils.isEmpty(tag) || !TextUtils.isEmpty(msg)) {
				// Only msg is stored; tag affects just the empty check, and @@ separates entries
				// in one continuous line.
				logMsg = msg + "@@";
			}
			BufferedWriter write = null;
			write = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(sdFile, true), "UTF-8"));
			write.append(logMsg);
			write.close();
		} catch (Exception e) {
		}
	}
}
