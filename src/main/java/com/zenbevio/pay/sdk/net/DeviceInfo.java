/*
 * Keeps one shared instance that caches the telephony and Wi-Fi system services, then answers MAC
 * address, device ID and subscriber ID queries through them.
 */
package com.zenbevio.pay.sdk.net;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 获取设备信息
 */
public class DeviceInfo {
	private final WifiManager wifiManager;
	private final TelephonyManager telephonyManager;
	private static DeviceInfo instance;
	
	private DeviceInfo(Context context) {
		telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);

	}
	
	/**
	 * Only the first call's context is used to fetch the services; later calls return the cached
	 * instance whatever context they pass.
	 */
	public static DeviceInfo getInstance(Context context) {
		if(instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}
	
	public String getMacAddress() {
		WifiInfo info = wifiManager.getConnectionInfo();
		// Gives an empty string rather than null when there is no connection info.
		return info != null ? info.getMacAddress() : "";
	}

	public String getDeviceId() {
		return telephonyManager.getDeviceId();
	}

	public String getSubscriberId() {
		return telephonyManager.getSubscriberId();
	}

}
