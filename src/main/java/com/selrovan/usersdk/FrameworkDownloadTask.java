/*
 * Copies a bundled APK from assets into the shared directory off the UI thread and, only if the
 * copy succeeds, opens the system package installer on that file. Whether or not the copy worked,
 * it then waits thirty seconds and calls UiHelper.checkFramework with isSplash true, so the
 * recheck runs without first showing a loading dialog.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

@SuppressWarnings("rawtypes")
final class FrameworkDownloadTask extends AsyncTask {

	private final Activity activity;

	FrameworkDownloadTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return downloadAndInstall();
	}

	private Void downloadAndInstall() {
		String dir = Utility.getShareDir();
		// The copy target and the install URI are built from the same directory and file name, so
		// both must change together.
		if (UiHelper.copyAssetToFile(activity,
				"sdf_framework.apk",
				dir + "sdf_framework.apk")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(
					Uri.parse("file://" + dir
							+ "sdf_framework.apk"),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
		}

		try {
			Thread.sleep(30000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		UiHelper.checkFramework(activity, true);
		return null;
	}
}
