/*
 * Static Android helpers with no state of their own; each call queries the Context, system
 * services or the file system again. They read telephony, Wi-Fi, connectivity and settings values,
 * test an IMSI against fixed prefixes, read and write small text files in app-private storage,
 * external storage and assets, and gzip, unzip and stringify data. getDeviceSignature combines
 * several of the identifier readers and passes them to DesProxy.md5Hex. Many readers turn failures
 * into "", null or false instead of throwing, while unzipFile throws IOException.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public final class ToolUtils {

    /**
     * Calls getSubscriberId twice, once for the log and once for the result. The result is null
     * when the platform has no subscriber id, whereas getImei2 maps null to "".
     */
    public static String getImsi2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        Logger.log("ToolUtils", "getImsi()", "imsi = " + tm.getSubscriberId());
        return tm.getSubscriberId();
    }

    /**
     * Returned exactly as read, so a null serial reaches the caller.
     */
    public static String getIccid(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String iccid = tm.getSimSerialNumber();

        return iccid;
    }

    public static String getImei2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String imei = tm.getDeviceId();

        Logger.log("ToolUtils", "getImei()", "imei = " + imei);

        return imei == null ? "" : imei;
    }

    /**
     * A missing WifiManager, missing connection info and a null address all come back as "".
     */
    private static String getMacAddress2(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr == null ? null : wifiMgr.getConnectionInfo();
        String macAddress = wifiInfo != null ? wifiInfo.getMacAddress() : "";

        Logger.log("ToolUtils", "getMacAddress()", "macAddress = " + macAddress);
        return macAddress == null ? "" : macAddress;
    }

    /**
     * True only when the named class can be loaded. Class.forName throws for an absent class, and
     * the catch turns that into false.
     */
    public static boolean isWiGameAvailable() {
        boolean wiGameAvailable = true;
        try {
            Class clsWiGame = Class.forName("com.wiyun.game.WiGame");
            if (clsWiGame == null) {
                wiGameAvailable = false;
            }
        } catch (Exception e) {
            wiGameAvailable = false;
        }
        return wiGameAvailable;
    }

    /**
     * Same class-presence probe as isWiGameAvailable, for a different class name.
     */
    public static boolean isNawiSdkAvailable() {
        boolean nawiSdkAvailable = true;
        try {
            Class clsNawiSdk = Class.forName("com.nawi.android.billing.sdk.WebNetInterfaceEvent");
            if (clsNawiSdk == null) {
                nawiSdkAvailable = false;
            }
        } catch (Exception e) {
            nawiSdkAvailable = false;
        }
        return nawiSdkAvailable;
    }
    
    /**
     * Only SIM_STATE_READY yields true. The listed locked or absent states, and any unlisted
     * state, keep the false default.
     */
    public static boolean isSimReady(Context context) {
    	TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    	boolean result = false;
		switch (telManager.getSimState()) {
		case TelephonyManager.SIM_STATE_READY:
			result = true;
			break;
		case TelephonyManager.SIM_STATE_UNKNOWN:	
		case TelephonyManager.SIM_STATE_ABSENT:
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			result = false;
			break;
		}
    	return result;
    	
    }

    /**
     * Differs from isSimReady: the unknown state and the PIN-, PUK- or network-locked states count
     * as a card present when a subscriber id can still be read. The absent state and any unlisted
     * state give false.
     */
    @SuppressWarnings("deprecation")
    public static boolean hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        switch (telMgr.getSimState()) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                if (telMgr.getSubscriberId() == null)
                    return false;
                else
                    return true;
            case TelephonyManager.SIM_STATE_READY:
                return true;
            case TelephonyManager.SIM_STATE_ABSENT:
                return false;
            default:
                return false;
        }

    }

    /**
     * Tests the start of the IMSI against three fixed prefixes; null or empty input gives false
     * before any prefix test.
     */
    public static boolean isCmccOperator(String imsi) {
    	if(TextUtils.isEmpty(imsi)) return false;
        return imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007");
    }

    /**
     * Same check as isCmccOperator with a single prefix.
     */
    public static boolean isUnicomOperator(String imsi) {
    	if(TextUtils.isEmpty(imsi)) return false;
        return imsi.startsWith("46001");
    }

    public static boolean isTelecomOperator(String imsi) {
    	if(TextUtils.isEmpty(imsi)) return false;
        return imsi.startsWith("46003");
    }

    /**
     * False both when there is no active network and when the active network is not yet connected.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Checks run in this order. No active or no available network gives "unconnected" and Wi-Fi
     * gives "wifi". The mobile subtypes CDMA, GPRS and EDGE give "2g", and every other mobile
     * subtype gives "3g". Any other network type gives its numeric type constant as text, and an
     * exception gives "".
     */
    public static String getNetworkType(Context ctx) {
        String netType = "";
        try {
            android.net.ConnectivityManager manager = (android.net.ConnectivityManager) ctx.getSystemService(ctx.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = "wifi";
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA || info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS || info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {
                        netType = "2g";
                    } else {
                        netType = "3g";
                    }
                } else {
                    netType = info.getType() + "";
                }
            } else {
                netType = "unconnected";
            }
        } catch (Exception e) {
            netType = "";
        }
        return netType;
    }

    /**
     * Null or empty input returns null without compressing. finish writes the gzip trailer before
     * the bytes are taken; any exception is printed and null comes back.
     */
    public static byte[] gzipCompress(String param) {
        byte ret[] = null;
        if (TextUtils.isEmpty(param)) return ret;
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            GZIPOutputStream zos = new GZIPOutputStream(bao);
            zos.write(param.getBytes("utf-8"));
            zos.finish();
            zos.close();
            ret = bao.toByteArray();
            bao.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Null is mapped to "" because getDeviceSignature concatenates this value, and a null would
     * appear there as the text "null".
     */
    private static String getAndroidId2(Context context) {
        String androidId = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        Logger.log("ToolUtils", "getAndroidId()", "AndroidId = " + androidId);

        return androidId == null ? "" : androidId;
    }

    /**
     * Reads the whole app-private file in 1024-byte chunks and decodes it with the platform
     * default charset. A missing file or any read error gives null.
     */
    public static String readInternalFile(Context ctx, String fileName) {
        String ret = null;
        try {
            FileInputStream fis = ctx.openFileInput(fileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = fis.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            fis.close();
            baos.close();
            ret = baos.toString();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * MODE_PRIVATE truncates an existing file, so each call replaces the content. Text is encoded
     * with the default charset, and errors are only logged.
     */
    public static void writeInternalFile(String info, String fileName, Context mContext) {
        try {
            FileOutputStream fos = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(info.getBytes());
            fos.close();
        } catch (Exception e) {
            Logger.log("ToolUtils", "writeFlagFromCache()", e.toString());
        }
    }

    public static int randomSignedInt() {
        int ret = 0;
        try {
            int[] signal = {-1, 1};
            int low = 0;
            int high = signal.length - 1;
            // With low 0 and high 1, k is (int)(2 * random), so 0 or 1 with equal odds, which
            // picks the sign. For example, random 0.7 gives k 1 and a positive result.
            int k = (int) (low + (high - low + 1) * Math.random());

            // The magnitude is Integer.MAX_VALUE times a value below 1, truncated, so it stays
            // within int range and can be zero.
            ret = signal[k] * (int) (Integer.MAX_VALUE * Math.random());

        } catch (Exception e) {
            ret = 0;
        }
        return ret;

    }

    /**
     * Returns the build_date string from a JSON asset; a parse failure or a missing key is logged
     * and gives "" instead.
     */
    public static String getBuildDate2(Context context) {
        String ret = "Debug_Mode";
        String build_info_file = "build_info_file";
        String text = "";
        try {
            // readAssetString catches only IOException. When the asset is missing, its null stream
            // makes the reader constructor throw, and this catch turns that into "Debug_Mode".
            text = readAssetString(context, build_info_file);
        } catch (Exception e1) {
            return ret;
        }
        try {
            JSONObject json = new JSONObject(text);
            ret = json.getString("build_date");
        } catch (Exception e) {
            Logger.log("ToolUtils", "getBuildDate() Exception", e.toString());
            return "";
        }

        return ret;
    }

    /**
     * Lines are appended without their line breaks, so a multi-line asset comes back as one line.
     * A read error is logged and whatever was read so far is returned.
     */
    private static String readAssetString(Context context, String fileName) {
        StringBuilder ret = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
        } catch (IOException e) {
            Logger.log("ToolUtils", "getStringFromAsset()", e.toString());
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String temp = "";
            while ((temp = bufferedReader.readLine()) != null) {
                ret.append(temp);
            }
            bufferedReader.close();

        } catch (IOException e) {
            Logger.log("ToolUtils", "getStringFromAsset()", e.toString());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }

        return ret.toString();
    }

    /**
     * Reads at most 99 lines of cpuinfo output from a child process and takes the first line
     * containing "Serial", keeping the trimmed text after its first colon: "Serial : abc123" gives
     * "abc123". With no such line, or on IOException, the preset default is returned.
     */
    private static String readCpuSerial() {
        String str = "", strCPU = "", cpuAddress = "0000000000000000";
        try {
            Process pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // 读取cpu信息
            for (int i = 1; i < 100; i++) {
                str = input.readLine();
                if (str != null) {
                    // 查找到序列号所在行
                    if (str.indexOf("Serial") >= 0) {
                        // 提取序列号
                        strCPU = str.substring(str.indexOf(":") + 1, str.length());
                        // 去空格
                        cpuAddress = strCPU.trim();
                        break;
                    }
                } else {
                    // 文件结尾
                    break;
                }
            }
        } catch (IOException e) {
        }
        return cpuAddress;
    }

    /**
     * When two IMEI reads agree, including two empty strings on a device without an IMEI, the
     * IMEI, Android id and MAC address are concatenated and hashed. When the reads differ, the CPU
     * serial takes the IMEI's place. A change in any input changes the signature.
     */
    public static String getDeviceSignature(Context context) {
        String ret = "";

        String imei1 = getImei2(context);
        String imei2 = getImei2(context);
        if ((imei1 != null && imei1.equals(imei2)) || (imei1 == null && imei2 == null)) {
            ret = DesProxy.md5Hex(getImei2(context) + getAndroidId2(context) + getMacAddress2(context));
        } else {
            ret = DesProxy.md5Hex(readCpuSerial() + getAndroidId2(context) + getMacAddress2(context));
        }

        return ret;
    }

    /**
     * Each element's toString is followed by "~", the last one included, so a list of "a" and "b"
     * gives "[a~b~]". A null or empty list gives "" rather than "[]".
     */
    public static String listToString(ArrayList list) {
        StringBuffer contentBuffer = new StringBuffer("[");
        String tag = "~";
        String result = "";
        if (list == null || list.size() == 0) {
            return result;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            contentBuffer.append(it.next().toString() + tag);
        }
        result = contentBuffer.append("]").toString();
        return result;
    }



    /**
     * The window token comes from the focused view, so with nothing focused the keyboard is left
     * as it is.
     */
    public static void hideSoftKeyboard(Activity ctx){
    	InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE); 
    	View v = ctx.getCurrentFocus();
		if(v != null){
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 强制隐藏键盘 
		}
    }

    /**
     * 
     * @param dp
     * @return pixel
     */
    public static int dpToPx(Context ctx,int dp){
    	DisplayMetrics metrics = new DisplayMetrics();
    	metrics = ctx.getResources().getDisplayMetrics();
		// The product is truncated toward zero: 3 dp at density 1.5 is 4.5, returned as 4.
		return (int)(dp * metrics.density);
    }

    /**
     * 判断手机是否已经安装某软件
     * 
     * @param activity
     * @param softwareName
     *            软件的包名，如 com.tencent.mobileqq
     * @return
     */
    public static boolean isPackageInstalled(Activity activity, String softwareName) {
        boolean isInstall = false;
        List<PackageInfo> packageInfos = activity.getPackageManager().getInstalledPackages(0);
        // Scans every installed package and compares names ignoring case, stopping at the first
        // match.
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase(softwareName)) {
                isInstall = true;
                break;
            }
        }
        return isInstall;
    }
    
    /**
     * Checks the permissions this app declares in its manifest, not whether RECEIVE_SMS has been
     * granted at runtime. A null or empty declaration list gives false.
     */
    public static boolean hasSmsPermission(Context ctx){
    	String[] str = getRequestedPermissions(ctx);
    	boolean result = false;
    	if(str != null && str.length > 0){
	    	for (int i = 0; i < str.length; i++) {
				if("android.permission.RECEIVE_SMS".equalsIgnoreCase(str[i])){
					result = true;
					break;
				}
			}
    	}
    	return result;
    }
    private static String[] getRequestedPermissions(Context context) {
        String[] requestedPermissions = null;
        try {
            PackageManager pm = context.getPackageManager();
            // The first lookup only supplies the package name; the second, with GET_PERMISSIONS,
            // fills requestedPermissions. A failed name lookup is logged and null is returned.
            PackageInfo packageInfoArr = pm.getPackageInfo(context.getPackageName(), 0);
            PackageInfo sharedPkgList = pm.getPackageInfo(packageInfoArr.packageName, PackageManager.GET_PERMISSIONS);
            requestedPermissions = sharedPkgList.requestedPermissions;
            Log.e("##ddd", "sharedPkgList.length = " + requestedPermissions.length);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("##ddd", "Could'nt retrieve permissions for package");
        }
        return requestedPermissions;
    }

	/**
	 * Writes info to sysDirName/fileName under external storage, and only when that storage is
	 * mounted; otherwise nothing happens. mkdir creates a single directory level, the stream
	 * replaces any existing content, and every exception is swallowed.
	 */
	public static void writeExternalFile(String info, String fileName, String sysDirName) {
    	boolean sdExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    	try {
			if(sdExist){
				File sdPath = Environment.getExternalStorageDirectory();
				File sysDir = new File(sdPath.getAbsolutePath() + File.separator + sysDirName);
	            File file = new File(sdPath.getAbsolutePath() + File.separator + sysDirName + File.separator + fileName);
	            if(!sysDir.exists()){
	            	sysDir.mkdir();
	            	file.createNewFile();
	            }else{
		            if(!file.exists()){
		            	file.createNewFile();
		            }
	            }
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(info.getBytes());
				fos.close();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Non-blank lines are concatenated without separators, so an existing file of only blank lines
	 * gives "". Unmounted storage, a missing file or any error gives null, so callers must tell ""
	 * apart from null.
	 */
	public static String readExternalFile(String fileName, String sysDirName) {
        String ret = "";
        boolean sdExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        try {
            if (sdExist) {
                File sdNewPath = Environment.getExternalStorageDirectory();
                File file = new File(sdNewPath.getAbsolutePath() + File.separator + sysDirName + File.separator + fileName);
                if (file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                    String line = "";
                    while (null != (line = reader.readLine())) {
                        if (line.trim().length() > 0) {
                            ret += line;
                        }
                    }
                    fis.close();
                } else {
                	ret = null;
                }
            }else{
            	ret = null;
            }
        } catch (Exception e) {
        	ret = null;
        }
		return ret;
    }
	
	public static boolean isSdCardMounted() {
        boolean sdExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return sdExist;
    }
	/**
	 * Pairs are written as key:value with nothing between them, in the map's iteration order: keys
	 * a→1 and b→2 may give "[a:1b:2]". A null or empty map gives "".
	 */
	public static String mapToString(HashMap map) {
		StringBuffer contentBuffer = new StringBuffer("[");
		String result = "";
		if(map == null || map.size() == 0) {
			return result;
		}
		for(Object key : map.keySet()){
			contentBuffer.append(key).append(":").append(map.get(key).toString());
		}
		result = contentBuffer.append("]").toString();
		return result;
	}
    public static boolean unzipFile(File zipfile,
                                 String ReleasePath) throws ZipException, IOException
    {
        Logger.log("ToolUtils", "upZipFile()", "upZipFile start");
        // A null or empty ReleasePath means the containment check runs against the current
        // directory.
        File releaseDir = new File(ReleasePath == null || ReleasePath.length() == 0 ? "." : ReleasePath);
        ZipFile zfile =new ZipFile(zipfile);
        Enumeration zList = zfile.entries();
        ZipEntry ze = null;
        byte[] buf = new byte[1024];
        
        while (zList.hasMoreElements())
        {
            // Each entry name is tested twice, once as stored and once after re-decoding its
            // ISO-8859-1 bytes as GB2312. The entry is skipped if either form resolves outside the
            // release directory.
            ze =(ZipEntry)zList.nextElement();// 取出一个的实体
                                                 // 如：images/wm0060145.gif
                                                 // 或者images/,只是一个目录
            if (!isWithinDirectory(releaseDir, ze.getName())
                    || !isWithinDirectory(releaseDir, new String(ze.getName().getBytes("8859_1"), "GB2312")))
            {
                Logger.log("ToolUtils", "upZipFile()", "Skip entry outside release path: " + ze.getName());
                continue;
            }
            if (ze.isDirectory())
            {
                Logger.log("ToolUtils", "upZipFile()", "Directory  Name() = " + ze.getName());
                // 目录：按 GB2312 重新解码名称后创建
                String dirstr =ReleasePath + "/" + ze.getName();
                dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                File f = new File(dirstr);
                
                // mkdir creates one level only, so a nested directory needs its parent from an
                // earlier entry. Directories use the re-decoded name, while files below use the
                // stored name.
                f.mkdir();
            }
            else
            {
                Logger.log("ToolUtils", "upZipFile()", "File Name = " +ReleasePath + "/" +ze.getName());
                // An existing file at this path is overwritten.
                OutputStream os =new BufferedOutputStream(new FileOutputStream(ReleasePath + "/" + ze.getName()));
                InputStream is =new BufferedInputStream(zfile.getInputStream(ze));
                int readLen = 0;
                // 进行一些内容复制操作
                while ((readLen = is.read(buf, 0, 1024)) != -1)
                {
                    os.write(buf, 0, readLen);
                }
                is.close();
                os.close();
            }
        }
        // Returns true once all entries have been handled; failures surface as a thrown
        // IOException instead of false.
        zfile.close();
        return true;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison. Appending the
     * separator stops a sibling such as /data/out2 from passing as inside /data/out, and the base
     * directory itself also counts as inside.
     */
    private static boolean isWithinDirectory(File baseDir, String name) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = new File(baseDir, name).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

}
