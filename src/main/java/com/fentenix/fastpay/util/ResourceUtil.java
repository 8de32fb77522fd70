package com.fentenix.fastpay.util;

import android.content.Context;

/** 按名称取资源 */
public final class ResourceUtil {
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static int getArrayId(Context context, String name) {
		return context.getResources().getIdentifier(name, "array", context.getPackageName());
	}

	public static String getString(Context context, String name) {
		return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
	}
}
