package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenMetrics {

	public static DisplayMetrics get(Activity activity) {
		return activity.getResources().getDisplayMetrics();
	}
}
