/*
 * Reports location results to the callback given by setCallback, which must be set before
 * requestLocation. The constructor records which location, wifi and network permissions are
 * granted. requestLocation then tries GPS updates, then the BSSIDs of nearby access points when on
 * WIFI, then the GSM or CDMA cell, using the device IP when the cell location is missing. GPS
 * results arrive later through LocationUpdateListener and stop after the first fix or the timeout.
 * The other sources report during the call, so the callback may fire twice. Type codes are 1 GPS,
 * 2 cell, 3 wifi, 4 IP and -1 no usable network.
 */
package com.dallanex.quickpay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置信息获取类
 *
 */
public final class LocationHelper {

	Context context;


    // 超时后停止定位的时间（毫秒）
	private int timeoutMs = 25000;

    // 是否获取到位置信息
	boolean locationReceived = false;

    // 位置管理器
	private LocationManager locationManager;

	public int locationSource = -1;
	/**
	 * Granted permission names mapped to "true"; an absent key means not granted, which is how
	 * requestLocation tests them.
	 */
	public Map permissions = null;

	TelephonyManager telephony = null;
	/**
	 * Receives every result; requestLocation returns early without it, and LocationUpdateListener
	 * calls it directly.
	 */
	LocationResultCallback callback = null;
	/**
	 * Last operator codes parsed from a cell lookup; each lookup overwrites them.
	 */
	private String mcc = null;
	private String mnc = null;

    /**
     * 位置监听服务 LocationListener
     */
	private  LocationListener locationListener = new LocationUpdateListener(this);

	/**
	 * Called by LocationStopTask at the timeout and by LocationUpdateListener after a fix; both
	 * may run for the same request.
	 */
	public void stopLocation() {
		if (locationManager != null && locationListener != null) {
			this.locationManager.removeUpdates(locationListener);
		}
	}

	public void setCallback(LocationResultCallback callback) {
		this.callback = callback;
	}

	public LocationHelper(Context context) {
		this.context = context;
		permissions = new HashMap();
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Permission checks use the Binder calling pid and uid, which outside a binder call are
		// the app's own.
		try {
			// 获取位置的一些权限
			if (this.context.checkPermission("android.permission.ACCESS_FINE_LOCATION", Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED) {
				permissions.put("android.permission.ACCESS_FINE_LOCATION", "true");
			}
			if (this.context.checkPermission("android.permission.ACCESS_COARSE_LOCATION", Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED) {
				permissions.put("android.permission.ACCESS_COARSE_LOCATION", "true");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (this.context.checkPermission("android.permission.ACCESS_WIFI_STATE", Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED) {
			permissions.put("android.permission.ACCESS_WIFI_STATE", "true");
		}
		if (this.context.checkPermission("android.permission.ACCESS_NETWORK_STATE", Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED) {
			permissions.put("android.permission.ACCESS_NETWORK_STATE", "true");
		}

		Log.d("LocationManager", permissions.size() + "");

	}

    /**
     * 获得本机IP
     *
     * @return IP
     */
	private static String getLocalIpAddress() {
		// Returns the first non-loopback address of the first interface that has one, which may be
		// IPv6; returns null when none exists or enumeration fails.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return null;
	}

    /**
     * 开始采集位置信息
     */
	public void requestLocation() {  // 开始搜索
        // Reset so that a fix from an earlier request does not suppress the wifi and cell steps
        // below.
        this.locationReceived = false;
        if (this.callback == null) {
            return;
        }
		// 1. GPS 定位：
        // 首先判断位置服务是否开启 如果开启服务
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			// Without fine-location permission, GPS is skipped silently and the method continues
			// with the network sources.
			if(permissions.get(Manifest.permission.ACCESS_FINE_LOCATION)!=null){
                // 每3秒、位移1米时更新位置
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1, locationListener);
				// 超时后停止位置更新
				Handler handler = new Handler(Looper.getMainLooper());
				// Scheduled on the main looper, so updates stop timeoutMs later even if no fix
				// arrives.
				LocationStopTask locationStopTask = new LocationStopTask(this);
				handler.postDelayed(locationStopTask, timeoutMs);
			}
		}

		// 判断是否开启网络连接
		ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// Example: an active mobile network with a system proxy host set is rejected, while WIFI
		// passes whatever the proxy setting.
		boolean validNetwork = true;
		if (info != null && info.isAvailable()) {
			String name = info.getTypeName();
			if (!"WIFI".equals(name) && Proxy.getDefaultHost() != null) {
				validNetwork = false;
			}
		} else {
			validNetwork = false;
		}
        // 判断网络是否可用
		if (validNetwork == false) {
			// Reported as a failure with type -1 before any wifi or cell lookup; a GPS request
			// registered above stays active.
			this.callback.onLocationResult(false, -1, null);
			return;
		}


        // 2. WIFI位置定位
		if (permissions.get(Manifest.permission.ACCESS_WIFI_STATE) != null) {
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
			boolean isWifi = false;
			if (networkInfo != null && networkInfo.isConnected()) {
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // 判断当前的网络链接类型是否是WIFI
					isWifi = true;
				}
			}
           // 如果是WIFI
			if (isWifi) {
				// Skipped once a GPS fix has set locationReceived.
				if (!locationReceived) {
					WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    // 获取周围路由的扫描结果
					List<ScanResult> scanResults = wifiManager.getScanResults();
					// getScanResults can return null on some devices; that counts as no result.
					if (scanResults != null && scanResults.size() > 0) {
                        // 获取周围10个wifi路由
						int count = 0;
						// At most the first 10 scan results are sent, in the order getScanResults
						// returns them.
						int maxWifiSize = 10;
						JSONArray wifimacs = new JSONArray();
						for (ScanResult scanResult : scanResults) {
							if (count < maxWifiSize) {
								count++;
								wifimacs.put(scanResult.BSSID);
							} else {
								break;
							}
						}
                        // 如果成功获取周围的路由信息
						JSONObject obj = new JSONObject();
                        try {
							obj.put("wifimacs", wifimacs);
						} catch (JSONException e) {
							e.printStackTrace();
						}
                        // 回调返回位置信息
                        this.callback.onLocationResult(true, 3, obj.toString());
					} else {
						this.callback.onLocationResult(false, 3, "wifi macs is null");
					}
					// On WIFI the method ends here, success or not, so the cell step runs only
					// when not on WIFI or when wifi-state permission is missing.
					return;
				}
			}
		}


		// 3. 基站位置定位
		if ((permissions.get(Manifest.permission.ACCESS_NETWORK_STATE) != null) && (permissions.get(Manifest.permission.ACCESS_FINE_LOCATION) != null)) {
			if (!locationReceived) {
				telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				int networkType = telephony.getNetworkType();
				// Only GPRS, EDGE and HSDPA are read as GSM; other types such as LTE fall to the
				// final unknown-type failure.
				if (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE || networkType == TelephonyManager.NETWORK_TYPE_HSDPA) // network is compatible
				{
					GsmCellLocation location = (GsmCellLocation) telephony.getCellLocation();
					if (location == null) {
						Log.e("LocationManager", "GsmCellLocation is null!!!");
						// A missing cell location falls back to the first local IP, reported as
						// type 4.
						String ip = getLocalIpAddress();
						// 采用网络IP的方式来代替
						if (ip != null) {
							this.callback.onLocationResult(true, 4, ip);
						} else {
							this.callback.onLocationResult(false, 4, "ip is null");
						}
					} else {
						JSONObject obj = new JSONObject();
						int lac = location.getLac();
						// Operator string is MCC (3 digits) then MNC; e.g. "46000" gives mcc 460,
						// mnc 00. Shorter strings are reported as a failure.
						String operator = telephony.getNetworkOperator();
						if (operator == null || operator.length() < 5) {
							this.callback.onLocationResult(false, 2, "gsm operator is invalid");
							return;
						}
						this.mcc = operator.substring(0, 3);
						this.mnc = operator.substring(3, 5);
						int cid = location.getCid();
						try {
							obj.put("radioType", "gsm");
							obj.put("cid", cid);
							obj.put("mnc", mnc);
							obj.put("mcc", mcc);
							obj.put("lac", lac);
							obj.put("ip", getLocalIpAddress());
							this.callback.onLocationResult(true, 2, obj.toString());
						} catch (JSONException e) {
							e.printStackTrace();
							this.callback.onLocationResult(false, 2, "gsm json 异常");
						}
					}

				} else if (networkType == TelephonyManager.NETWORK_TYPE_CDMA || networkType == TelephonyManager.NETWORK_TYPE_1xRTT || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
					try {
						CdmaCellLocation cdmaCellLocation = ((CdmaCellLocation) telephony.getCellLocation());
						if (cdmaCellLocation == null) {
							Log.e("LocationManager", "CdmaCellLocation is null!!!");
							String ip = getLocalIpAddress();
							// 采用网络IP的方式来代替
							if (ip != null) {
								this.callback.onLocationResult(true, 4, ip);
							} else {
								this.callback.onLocationResult(false, 4, null);
							}
						} else {
							JSONObject obj = new JSONObject();
							// CDMA fills the same JSON keys: network id as lac, system id as mnc
							// and base station id as cid, so the receiver sees one shape for both
							// radios.
							int lac = cdmaCellLocation.getNetworkId();
							// A network operator string shorter than three characters throws here
							// and is reported through the outer catch as a CDMA failure.
							this.mcc = this.telephony.getNetworkOperator().substring(0, 3);
							this.mnc = String.valueOf(cdmaCellLocation.getSystemId());
							int cid = cdmaCellLocation.getBaseStationId();
							try {
								obj.put("radioType", "cdma");
								obj.put("cid", cid);
								obj.put("mnc", mnc);
								obj.put("mcc", mcc);
								obj.put("lac", lac);
								obj.put("ip", getLocalIpAddress());
								this.callback.onLocationResult(true, 2, obj.toString());
							} catch (JSONException e) {
								e.printStackTrace();
								this.callback.onLocationResult(false, 2, "cdma json 异常");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						this.callback.onLocationResult(false, 2, "cdma 异常");
					}
				} else {
					// Any other radio type reports failure with type 2.
					this.callback.onLocationResult(false, 2, "unknow network type");
				}
			}
		}
	}
}
