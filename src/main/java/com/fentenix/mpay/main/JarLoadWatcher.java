/*
 * Polls SdkMain's load state once a second on the given Handler. State 2 closes the progress
 * dialog and starts payment. State 3, or more than 20 polls, closes the dialog, resets the
 * counter, shows an error and sends the log.
 */
package com.fentenix.mpay.main;

import android.os.Handler;

import com.fentenix.mpay.tools.LogUtil;

/**
 * loadJar异步监视任务
 *
 */
final class JarLoadWatcher implements Runnable {
	final SdkMain sdkMain;
	final Handler handler;

	JarLoadWatcher(SdkMain sdkMain, Handler handler) {
		this.sdkMain = sdkMain;
		this.handler = handler;
	}

	public final void run() {
		if (sdkMain.state == 2) {
			sdkMain.m_pDialog.dismiss();
			// Removing this runnable's pending posts stops the one-second loop before control
			// passes on.
			handler.removeCallbacks(this);
			sdkMain.loadStartPay();
			return;
		}
		if (sdkMain.state == 3 || sdkMain.timeCount > 20) {
			sdkMain.m_pDialog.dismiss();
			sdkMain.timeCount = 0;
			handler.removeCallbacks(this);
			sdkMain.alertError(sdkMain.actContext, "jar包加载异常!");
			LogUtil.e("########" + "jar包加载异常", "########jar load error");
			LogUtil.sendLog();
		} else {
			handler.postDelayed(this, 1000L);
			sdkMain.timeCount++;
		}
	}
}
