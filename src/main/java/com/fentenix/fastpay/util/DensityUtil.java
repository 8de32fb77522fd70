/*
 * Converts dp values to pixels using the activity's screen density from ScreenMetrics, adding 0.5
 * so the int cast rounds to the nearest pixel.
 */
package com.fentenix.fastpay.util;

import android.app.Activity;

import com.fentenix.pay.mobile.iapppaysecservice.utils.ScreenMetrics;

public final class DensityUtil {
	/** 将dp转换为px. */
	public static int dpToPx(float v, Activity activity) {
		final float scale = ScreenMetrics.get(activity).density;
		return (int) (v * scale + 0.5F);
	}
}
