package com.dallanex.quickpay.util;

import android.content.Context;

/**
 * Looks up the SDK's drawables by name; 0 when there is none of that name.
 */
public final class ResourceUtil {
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getResourceId(Context context, String name) {
        return getDrawableId(context, name);
    }
}
