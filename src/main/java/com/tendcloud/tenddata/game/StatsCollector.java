package com.tendcloud.tenddata.game;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Arrays;

/** The device's figures for SystemInfoEvent. */
public final class StatsCollector {

	/** Rows, in bytes: memory {total, available}, system storage and external storage {total, free}. */
	public static Long[][] collectStats(Context context) {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
		return new Long[][] {{memory.totalMem, memory.availMem}, storage(Environment.getRootDirectory()),
				storage(Environment.getExternalStorageDirectory())};
	}

	private static Long[] storage(File path) {
		try {
			StatFs stats = new StatFs(path.getAbsolutePath());
			return new Long[] {stats.getTotalBytes(), stats.getAvailableBytes()};
		} catch (Exception e) {
			return new Long[] {-1L, -1L};
		}
	}

	/** The maker, model, Android version and screen size. */
	public static Object collectExtra(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return Arrays.asList(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
				dm.widthPixels + "x" + dm.heightPixels);
	}
}
