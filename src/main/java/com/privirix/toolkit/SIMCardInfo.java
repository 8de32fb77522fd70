package com.privirix.toolkit;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMCardInfo {
	private TelephonyManager telephonyManager;

	public SIMCardInfo(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** The SIM's own number, or null when the card does not hold one. */
	public String getNativePhoneNumber() {
		return telephonyManager.getLine1Number();
	}
}
