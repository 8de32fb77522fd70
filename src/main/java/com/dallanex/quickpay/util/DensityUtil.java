package com.dallanex.quickpay.util;

import android.content.Context;

/**
 * dp to pixel conversion; the three names are one conversion.
 */
public final class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dip2px(context, dp);
    }
}
