/*
 * Checks off the UI thread whether a fixed package is installed. Back on the UI thread, it closes
 * the loading dialog and then either logs that the package is present or shows an install dialog.
 * That dialog's button leads through InstallDialogClickListener to FrameworkDownloadTask, which
 * calls checkFramework again after its wait, so each install attempt ends in another check.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

@SuppressWarnings("rawtypes")
final class SelroVanInstallChecker extends AsyncTask {

	private final Activity activity;

	SelroVanInstallChecker(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return isSelroVanInstalled();
	}

	private Boolean isSelroVanInstalled() {
		try {
			PackageInfo pi = activity.getPackageManager().getPackageInfo(
					"com.yingyonghui.market", 0);
			// A missing package arrives as NameNotFoundException, so both outcomes become a
			// Boolean that onPostExecute unboxes.
			return pi == null ? false : true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		UiHelper.dismissLoadingDialog();
		if (success) {
			Log.i("yyh_framework_check", "已安装");
		} else {
			InstallSelrovanDialog dialog = new InstallSelrovanDialog(activity);
			if (activity != null && !activity.isFinishing()) {
				try {
					dialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.setInstallListener(new InstallDialogClickListener(
						dialog, activity));
			}
		}
	}
}
