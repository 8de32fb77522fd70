/*
 * Static helpers for a Unity-hosted app: package version and name, a persistent device UUID, the
 * phone number, manifest meta-data lookup, conversion between JSON and string maps, and a blocking
 * HTTP call. Every Android lookup goes through UnityPlayer.currentActivity, which must be set
 * before any call. The device UUID and the SIM helper are cached in static fields after first use.
 * Most failures are swallowed and produce null, 0 or an empty map rather than an exception.
 */
package com.privirix.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ToolUtil {
	public static final String TAG = "ToolUtil";
	
	public static String GetBundleVersion()
	{
		// Stays null when the package lookup fails.
		String strRet = null;
		try {
			PackageInfo pInfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
			strRet = pInfo.versionName; 
		} catch (NameNotFoundException e) {
			
		}
		
		return strRet;
	}
	
	public static int GetBundleVersionCode()
	{
		// Stays 0 when the package lookup fails.
		int iRet = 0;
		try {
			PackageInfo pInfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
			iRet = pInfo.versionCode; 
		} catch (NameNotFoundException e) {
			
		}
		
		return iRet;
	}

	/**
	 * Once stored here, the id is reused across restarts until the app's data is cleared.
	 */
	protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    /**
     * Cached for the life of the process; only the first call touches preferences or system ids.
     */
    protected static UUID uuid;
    protected static SIMCardInfo simcard_info;
    
	/**
	 * Sources are tried in order: the in-memory cache, the stored preference, a name-based UUID
	 * from ANDROID_ID, one from the telephony device id, and finally a random UUID. Whichever is
	 * derived is then stored.
	 */
	public static String GetDeviceUUID() {
		
		if (uuid == null) {
			final Context context = UnityPlayer.currentActivity;
		    // Check local preference for deviceID
			SharedPreferences prefs = 
					context.getSharedPreferences(PREFS_FILE, 0);
		    String id = prefs.getString(PREFS_DEVICE_ID, null);
		    if (id != null) {
		    	// Use the ids previously computed and stored in the preference.
		    	uuid = UUID.fromString(id);
		    }
		    else {
		    	// Get ANDROID_ID from system
		    	final String androidId = Settings.Secure.getString(
		    			context.getContentResolver(), 
		    			Settings.Secure.ANDROID_ID);
		    	try {
		    		    // Use the Android ID unless it's broken, in which case
		    		    // fallback on deviceID,
		    		    // unless it's not available, then fallback on a random
		    		    // number which we store to a prefs file
		    		    if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
		    		        // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always
		    		        // yields the same UUID, even after the preference is lost.
		    		        uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
		    		    } 
		    		    else {
		    		        final String deviceId = 
		    		        		((TelephonyManager) context
		    		        				.getSystemService(Context.TELEPHONY_SERVICE))
		    		        		.getDeviceId();
		    		        // A random UUID stays stable only because it is written to preferences
		    		        // just below.
		    		        uuid = (deviceId != null) 
		    		        		? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"))
		    		        		: UUID.randomUUID();
		    		    }
		    		}
		    	catch (UnsupportedEncodingException e) {
		    		    throw new RuntimeException(e);
		    	}
		    	
			    // Write the value out to the prefs file
			    prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString() )
			            .commit();
		     }
		 }
		Log.i(TAG, "DeviceId is" + uuid.toString());
		return uuid.toString();
	}
	
	/**
	 * The SIM helper is created on first use and reused afterwards; any exception makes this
	 * return null.
	 */
	public static String GetPhoneNum() {
		String strRet = null;
		try {
			if (simcard_info == null) {
				simcard_info = new SIMCardInfo(UnityPlayer.currentActivity);
			}
			strRet = simcard_info.getNativePhoneNumber();
		}
		catch (Exception e) {
		}
		return strRet;
	}
	
	/**
	 * Stays null when the package lookup fails.
	 */
	public static String GetBundleIdentifier() {
		String strRet = null;
		try {
			PackageInfo pInfo = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
			strRet = pInfo.packageName; 
		} catch (NameNotFoundException e) {
			
		}
		return strRet;
	}
	
	/**
	 * Returns the meta-data value's toString(), or null when the key is absent or the lookup
	 * throws.
	 */
	public static String FindManifestData(String key) {
		try {
			Activity curr = UnityPlayer.currentActivity;
			ApplicationInfo appInfo = curr.getPackageManager().
					getApplicationInfo(curr.getPackageName(), 
					PackageManager.GET_META_DATA);
			if (appInfo.metaData.containsKey(key))
			{
				return appInfo.metaData.get(key).toString();
			}
		} catch (Exception e) {
			Log.i(TAG, e.getMessage());
			Log.i(TAG, e.toString());
		}		
		return null;
	}
	
	/**
	 * Every value is read with getString, so non-string values become their JSON text. For example
	 * {"a":1,"b":{"c":2}} gives a="1" and b="{\"c\":2}". Invalid JSON is logged and yields the map
	 * as filled so far, which is empty when parsing fails at the start.
	 */
	public static Map<String, String> ParseJsonToMap(String json) {
		Map<String, String> retMap = new HashMap<String, String>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			Iterator<?> keyItr = jsonObject.keys();
			while (keyItr.hasNext()) {
				final String objKey = (String)keyItr.next();
				retMap.put(objKey, jsonObject.getString(objKey));
			} // while
		}
		catch (JSONException e) {
			Log.i(TAG, "parse json failed, ex=" + e.getMessage());
		}
		return retMap;
	}
	
	/**
	 * org.json's put removes a key when given a null value, so entries with null values are left
	 * out of the result.
	 */
	public static String ParseMapToJson(Map<String, String> inMap) {
		final JSONObject retObject = new JSONObject();
		try {
			Set<String> keys = inMap.keySet();
			for (String key : keys) {
				retObject.put(key, inMap.get(key));
			}
		}
		catch (JSONException ex) {
			Log.i(TAG, "build json failed, ex=" + ex.getMessage());
		}
		return retObject.toString();
	}
	
	/**
	 * Runs synchronously on the calling thread and returns the response body as text whatever the
	 * HTTP status. Any exception, including a method other than get or post (which leaves request
	 * null), returns null. Android forbids network calls on the main thread, so such a call also
	 * ends up here as null.
	 */
	public static String ToWebService(final String url, final String method, final List<NameValuePair> pairs) {
		try {
	        
			Log.w(TAG, "toWebService: url = "+url);
			
			HttpUriRequest request = null;
			if ("get".equalsIgnoreCase(method))
			{
				// With url "base" and pairs a=1 and b="x y", this gives "base?a=1&b=x+y"; with no
				// pairs it still ends in "?".
				String URL = url + "?" + URLEncodedUtils.format(pairs, "UTF-8");
				Log.w(TAG, URL);
				request = new HttpGet(URL);	//创建请求对象
	        } 
			else if ("post".equalsIgnoreCase(method))
			{
				HttpPost postRequest = new HttpPost(url);
	            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(pairs,"UTF-8");
	            postRequest.setHeader("Content-Type","application/x-www-form-urlencoded; charset=utf-8");
	            postRequest.setEntity(entity);
	            request = postRequest;
	        }
	        
	        HttpParams httpParameters = new BasicHttpParams();        
	        // Both limits are in milliseconds: 20 seconds to connect and 20 seconds of socket
	        // inactivity while reading.
	        HttpConnectionParams.setConnectionTimeout(httpParameters,20000);
	        HttpConnectionParams.setSoTimeout(httpParameters,20000);
	        
	        HttpClient httpClient = new DefaultHttpClient(httpParameters);
	        HttpResponse httpResponse = httpClient.execute(request);
	        String response = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
	        Log.w(TAG, "res: "+response);
	        return response;
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return null;
	}
}
