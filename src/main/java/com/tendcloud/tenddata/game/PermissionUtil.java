package com.tendcloud.tenddata.game;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {

	/** Whether the app's manifest asks for the permission and it is granted. */
	public static boolean hasPermission(Context context, String permission) {
		return context.getPackageManager().checkPermission(permission, context.getPackageName())
				== PackageManager.PERMISSION_GRANTED;
	}
}
