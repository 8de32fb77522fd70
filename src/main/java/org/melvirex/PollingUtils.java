package org.melvirex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingUtils {

	// 开启轮询服务
	public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
				seconds * 1000L, servicePendingIntent(context, cls, action));
	}

	// 停止轮询服务
	public static void stopPollingService(Context context, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(servicePendingIntent(context, cls, action));
	}

	private static PendingIntent servicePendingIntent(Context context, Class<?> cls, String action) {
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
