package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.app.Activity;

public final class DisplayUtils {

    public static int dpToPx(float dpValue, Activity activity) {
        final float scale = ScreenMetrics.get(activity).density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getRelativeUnit(Activity activity) {
        final float scale = ScreenMetrics.get(activity).scaledDensity;
        return (int) ((25f / scale) + 0.5f);
    }
    
}
