/*
 * Reports whether an active network exists and says it is available; a missing connectivity
 * service or no active network both give false.
 */
package com.fentenix.fastpay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			return info == null ? false : info.isAvailable();
		}
	}
}
