package com.fentenix.fastpay.util;

import android.app.Activity;

public final class DensityUtil {
	/** 将dp转换为px. */
	public static int dpToPx(float v, Activity activity) {
		final float scale = ScreenInfo.getInstance(activity).density;
		return (int) (v * scale + 0.5F);
	}
}
