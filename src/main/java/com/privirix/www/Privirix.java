/*
 * Bridges a Unity game to Android services: static methods called from Unity read memory and
 * storage figures, start or forward events to ad and attribution libraries, register an account
 * for push polling, and return a device id and package name. Most public methods only post a
 * private worker to the main thread's looper and return at once. The worker runs later, and memory
 * and disk results reach Unity asynchronously through UnitySendMessage to a "Scheduler" object,
 * not as return values. Library settings are read from the application's manifest metadata on each
 * init call. getDeviceId keeps its UUID in a static field and a preferences file, so later calls
 * return the same value.
 */
package com.privirix.www;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.melvirex.MsgUtil;
import org.melvirex.PollingService;
import org.melvirex.PollingUtils;

public class Privirix {
	
	/**
	 * Preferences file and key under which getDeviceId stores the UUID string, so the id outlives
	 * the process.
	 */
	protected static final String PREFS_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	/**
	 * Cache filled by the first getDeviceId call; null until then, and once set the preferences
	 * file is not read again.
	 */
	protected static UUID uuid; 
	
	/// 应用耗费的内存，通过Message发到Unity
	public static void getCostMem(){		
		(new Handler(Looper.getMainLooper())).post(new Runnable(){
			public void run() {		
				_getCostMem();			
			}
		});		
	}
	
	/**
	 * Finds this app's own entry among the running processes by comparing each process name to the
	 * package name, then queries memory for that one pid. If the lists are null or no name
	 * matches, nothing is sent and Unity gets no OnCostMem callback.
	 */
	private static void _getCostMem(){
		
		Log.i("privirix", "*** 开始获取应用耗费的内存");
		
		Context ctx = UnityPlayer.currentActivity.getApplicationContext();
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null) {
			List<ActivityManager.RunningAppProcessInfo> runningProcess = am.getRunningAppProcesses();
			if (runningProcess != null) {
				for (ActivityManager.RunningAppProcessInfo p : runningProcess) {
					if (p.processName.equals(ctx.getPackageName())) {
						// Only one pid is queried, so the result is read at index 0 to match it.
						int[] pids = new int[] { p.pid };
						android.os.Debug.MemoryInfo[] memoryInfo = am.getProcessMemoryInfo(pids);
						// getTotalPrivateDirty is in kilobytes, so dividing by 1024 gives MB; for
						// example 153600 becomes 150.
						int memSize = memoryInfo[0].getTotalPrivateDirty() / 1024;
						UnityPlayer.UnitySendMessage("Scheduler", "OnCostMem", "" + memSize);
						break;
					}
				}			
			}
		}
	}
	
	/// 剩余内存，通过Message发到Unity
	public static void getFreeMem(){

		(new Handler(Looper.getMainLooper())).post(new Runnable(){
			public void run() {		
				_getFreeMem();
			}
		});		
	}
	
	
    /**
     * Sends two values: available system RAM in MB and free disk space in MB. availMem is in
     * bytes, so 2147483648 becomes 2048 after the two divisions.
     */
    private static void _getFreeMem(){

    	Log.i("privirix", "*** 开始获取剩余的内存");
    	
    	Context ctx = UnityPlayer.currentActivity.getApplicationContext();
    	ActivityManager am = (ActivityManager)ctx.getSystemService(Context.ACTIVITY_SERVICE);
    	if (am != null) {
    		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    		am.getMemoryInfo(memoryInfo);
    		UnityPlayer.UnitySendMessage("Scheduler", "OnFreeMem", "" + memoryInfo.availMem / 1024 / 1024);
    	
	        // freeSpace returns -1 when a volume cannot be read, so min picks -1 whenever one side
	        // fails; the fallback then takes the larger value. Example: internal 500 and external
	        // -1 give a min of -1, then a max of 500. If both fail, -1 is sent.
	        int freeDist = Math.min(freeSpace(false), freeSpace(true));
	
	        if (freeDist == -1) {
	        	freeDist = Math.max(freeSpace(false), freeSpace(true));
	        }
	
	        Log.i("privirix", "*** 剩余硬盘容量：" + freeDist);
	        UnityPlayer.UnitySendMessage("Scheduler", "OnFreeDist", "" + freeDist);
    	}
    }
	
	/**
	 * Returns the free MB on the data partition or on external storage, or -1 when getStats gave
	 * null. The product is formed in long before dividing; for example 1000 blocks of 4096 bytes
	 * is 4096000 bytes, which integer division turns into 3 MB.
	 */
	private static int freeSpace(boolean external) {
		StatFs stats = getStats(external);

		if (stats == null) {
			return -1;
		}

		long freeSpace = (long) stats.getAvailableBlocks()
				* (long) stats.getBlockSize();

		return (int) (((freeSpace / 1024) / 1024));
	}
	
	/**
	 * Builds a StatFs for the chosen root directory; any exception is swallowed and null is
	 * returned, which freeSpace turns into -1.
	 */
	private static StatFs getStats(boolean external) {
		StatFs stats = null;
		try {
			String path;
			if (external) {
				path = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
			} else {
				path = Environment.getDataDirectory().getAbsolutePath();
			}
			stats = new StatFs(path);
		} catch (Exception ignore) {
		}

		return stats;
	}
	
	/// 初始化AppsFlyer
	public static void afInit(){
		(new Handler(Looper.getMainLooper())).post(new Runnable(){
			public void run() {		
				_afInit();
			}
		});		
	}
	/**
	 * Sets the AppsFlyerkey metadata value on the library. The currency code and the first
	 * tracking send happen only when AppsFlyerCurrencyCode is also present, so with the key alone
	 * nothing is sent from here. Any exception, including a failed package lookup, is caught and
	 * logged under the "af" tag.
	 */
	private static void _afInit(){
	    try {
	        ApplicationInfo ai = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(
	        		UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA);
	        if (ai.metaData.containsKey("AppsFlyerkey")) {
	            String appsFlyerkey = ai.metaData.getString("AppsFlyerkey");
	            
	            Log.i("af", "*** 初始化af");
	            AppsFlyerLib.setAppsFlyerKey(appsFlyerkey);
	            
	            if (ai.metaData.containsKey("AppsFlyerCurrencyCode")) {	                
	                String appsFlyerCurrCode = ai.metaData.getString("AppsFlyerCurrencyCode");
	                
	                Log.i("af", "*** 设置af，CurrCode="+appsFlyerCurrCode);
	                AppsFlyerLib.setCurrencyCode(appsFlyerCurrCode);
	                // afSendTracking posts again to the main looper, so the send runs in a later
	                // message, after this init has returned.
	                afSendTracking();
	                
	            }
	            else{                
	                
	                Log.i("af", "*** 未找到初始化af，CurrCode");
	            }
	        }
	        else {            
	            
	        	Log.i("af", "*** 未找到初始化af，key");
	        }
	    }
	    catch (Exception ex) {	       
	       
	    	Log.i("af", ex.getMessage());
	    	Log.i("af", ex.toString());
	    }
	}
	
	/// 发送一个tracking事件
	public static void afSendTracking() {
	    (new Handler(Looper.getMainLooper())).post(new Runnable(){ public void run() { _afSendTracking(); } });
	}
	private static void _afSendTracking() {
	    Log.i("af", "*** send tracking");
	    Context con = UnityPlayer.currentActivity.getApplicationContext();	    
	    AppsFlyerLib.sendTracking(con);
	}
	
	/// 发送一个带事件名和值的tracking事件
	public static void afSendTrackingWithEvent(final String eventName, final String eventValue) {
	    (new Handler(Looper.getMainLooper())).post(new Runnable(){ public void run() { _afSendTrackingWithEvent(eventName, eventValue); } });
	}
	/**
	 * Name and value pass through unchanged; the public wrapper declares them final so the posted
	 * Runnable can capture them.
	 */
	private static void _afSendTrackingWithEvent( String eventName,  String eventValue) {
	    Log.i("af", "*** send tracking with event.");
	    Context con = UnityPlayer.currentActivity.getApplicationContext();	    
	    AppsFlyerLib.sendTrackingWithEvent(con, eventName, eventValue);
	}
	
	/// 初始化Chartboost
	public static void cbInit(){
		(new Handler(Looper.getMainLooper())).post(new Runnable(){
			public void run() {		
				_cbInit();
			}
		});		
	}	
	/**
	 * Starts Chartboost only when both ChartBoostAppID and ChartBoostAppSign are in the metadata.
	 * It calls startWithAppId before onCreate, both with the current Unity activity.
	 */
	private static void _cbInit(){
	    try {
	        ApplicationInfo ai = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(
	        		UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA);
	        if (ai.metaData.containsKey("ChartBoostAppID") && ai.metaData.containsKey("ChartBoostAppSign")) {
	            String chartBoostAppID = ai.metaData.getString("ChartBoostAppID");
	            String chartBoostAppSign = ai.metaData.getString("ChartBoostAppSign");
	            
	            Log.i("chartboost", "*** 初始化chartboost ID="+chartBoostAppID);
	            Chartboost.startWithAppId(UnityPlayer.currentActivity, chartBoostAppID, chartBoostAppSign);
	            Chartboost.onCreate(UnityPlayer.currentActivity);	              	            
	        }
	        else {            
	            
	        	Log.i("chartboost", "*** 未找到初始化chartboost");
	        }
	    }
	    catch (Exception ex) {	       
	       
	    	Log.i("chartboost", ex.getMessage());
	    	Log.i("chartboost", ex.toString());
	    }
	}
	
	/**
	 * cbStart, cbStop, cbDestroy and cbBackPressed each post a call that forwards the matching
	 * event to Chartboost; they read no metadata and do no checks of their own.
	 */
	public static void cbStart(){
		(new Handler(Looper.getMainLooper())).post(new Runnable(){
			public void run() {		
				_cbStart();
			}
		});		
	}	
	private static void _cbStart(){					            
        Chartboost.onStart(UnityPlayer.currentActivity);              
	}
	
	public static void cbStop(){
		(new Handler(Looper.getMainLooper())).post(new Runnable(){
			public void run() {		
				_cbStop();
			}
		});		
	}	
	private static void _cbStop(){					            
        Chartboost.onStop(UnityPlayer.currentActivity);              
	}
	
	public static void cbDestroy(){
		(new Handler(Looper.getMainLooper())).post(new Runnable(){
			public void run() {		
				_cbDestroy();
			}
		});		
	}		
	private static void _cbDestroy(){					            
        Chartboost.onDestroy(UnityPlayer.currentActivity);              
	}
	
	public static void cbBackPressed(){
		(new Handler(Looper.getMainLooper())).post(new Runnable(){
			public void run() {		
				_cbBackPressed();
			}
		});		
	}	    
	private static void _cbBackPressed(){					            
        Chartboost.onBackPressed();
	}
	
	/// 初始化AdWords转化跟踪
	public static void AdWordsInit(){
		(new Handler(Looper.getMainLooper())).post(new Runnable(){
			public void run() {		
				_AdWordsInit();
			}
		});		
	}	
	/**
	 * Reports an AdWords conversion only when all three metadata keys exist; otherwise it just
	 * logs.
	 */
	private static void _AdWordsInit(){
	
	
	    try {
	        ApplicationInfo ai = UnityPlayer.currentActivity.getPackageManager().getApplicationInfo(
	        		UnityPlayer.currentActivity.getPackageName(), PackageManager.GET_META_DATA);
	        if (ai.metaData.containsKey("AdWordsAppID") && ai.metaData.containsKey("AdWordsAppSign") && ai.metaData.containsKey("AdWordsAppValue")) {
	            // get(...).toString() is used instead of getString, because Bundle.getString
	            // returns null for a value stored as another type, such as a number written in the
	            // manifest.
	            String AdWordsAppID = ai.metaData.get("AdWordsAppID").toString();
	            String AdWordsAppSign = ai.metaData.get("AdWordsAppSign").toString();
	            String AdWordsAppValue = ai.metaData.get("AdWordsAppValue").toString();
	            
	            Log.i("Adwords", "*** 初始化Adwords ID="+AdWordsAppID+", ChartBoost Sign="+AdWordsAppSign);
	            AdWordsConversionReporter.reportWithConversionId(UnityPlayer.currentActivity, AdWordsAppID, AdWordsAppSign, AdWordsAppValue, true);
	        }
	        else {            
	            
	        	Log.i("Adwords", "*** 未找到初始化Adwords");
	        }
	    }
	    catch (Exception ex) {	       
	       
	    	Log.i("chartboost", ex.getMessage());
	    	Log.i("chartboost", ex.toString());
	    }
	}
	
	/**
	 * Stores the account, server and game ids and the notification title in MsgUtil's static
	 * fields, then sends a registration request to url plus /lib/register.php. Unlike the posted
	 * methods, this runs on the caller's thread.
	 */
	public static void push_setAccountInfo(String account, String url, int gameid, int serverid, String appName){
		
		MsgUtil.g_nServerID = serverid;
		MsgUtil.g_nGameID = gameid;
		MsgUtil.g_sUser = account;
		MsgUtil.g_sNotificationTitle = appName;
		
		List<NameValuePair> params= new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("gameid", String.valueOf(gameid)));
		params.add(new BasicNameValuePair("server", String.valueOf(serverid)));
		params.add(new BasicNameValuePair("account", account));
		params.add(new BasicNameValuePair("deviceid", ""));
		params.add(new BasicNameValuePair("os", "android"));
		
		MsgUtil.g_sServerURL = url;		
		
		MsgUtil.sendReqeust(url + "/lib/register.php", params);	
		
		// 开始提醒

		PollingUtils.stopPollingService(UnityPlayer.currentActivity, PollingService.class, "org.melvirex.pollingservice.action");
		// The polling service is stopped before it is started under the same action string, so a
		// repeated call restarts it; the interval argument here is 3*60 = 180.
		PollingUtils.startPollingService(UnityPlayer.currentActivity, 3*60, PollingService.class, "org.melvirex.pollingservice.action");
	}
	
    /**
     * Sources are tried in order: the cached static uuid, then the stored preferences string, then
     * a name-based UUID from the Android ID, then one from the telephony device id, then a random
     * UUID. nameUUIDFromBytes is deterministic, so the same input always gives the same UUID. The
     * random case stays stable only because its result is written to the preferences file.
     */
    public static String getDeviceId() {
    	
        if (uuid == null) {
            final Context context = UnityPlayer.currentActivity;
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, 0);
            final String id = prefs.getString(PREFS_DEVICE_ID, null );

            if (id != null) {
                // Use the ids previously computed and stored in the prefs file
                uuid = UUID.fromString(id);
            } 
            else 
            {
                final String androidId = Settings.Secure.getString(
                        context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Use the Android ID unless it's broken, in which case fallback on deviceId,
                // unless it's not available, then fallback on a random number which we store
                // to a prefs file
                try {
                    // When the Android ID equals this fixed string it is not used, and the
                    // telephony device id is tried instead.
                    if (!"9774d56d682e549c".equals(androidId)) {
                        uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                    } else {
                        final String deviceId = ((TelephonyManager) context.getSystemService(
                                Context.TELEPHONY_SERVICE)).getDeviceId();
                        uuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"))
                                : UUID.randomUUID();
                        
                    }
                } catch (final UnsupportedEncodingException e) {
                    // UTF-8 is a standard charset, so this wrap only satisfies the checked
                    // exception.
                    throw new RuntimeException(e);
                }
                // Write the value out to the prefs file
                prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                
            }
        }
        
        // Logs and returns the cached value on every call, including calls that skip the lookup.
        Log.i("DeviceId", uuid.toString());
        return uuid.toString();
    }
	
	/**
	 * Looks up this app's own PackageInfo and returns its package name. If the lookup throws
	 * NameNotFoundException, the initial empty string is returned.
	 */
	public static String getBundleName(){
		String pName="";
	    try {
	    	PackageInfo pInfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
	    	pName = pInfo.packageName;
	    } catch(PackageManager.NameNotFoundException e) {
	    	//this should never happen because were fetching the app's own package info
	    }
	    return pName;
	}
	
}
