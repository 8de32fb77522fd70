/*
 * Runs SdkMain.pub2Appsdk on a new thread that prepares a Looper first and loops after it, so
 * handlers created in that call can receive messages.
 */
package com.fentenix.mpay.main;

import android.os.Looper;

final class Pub2AppsdkThread extends Thread {

	final SdkMain.SdkInitTask sdkThread;

	Pub2AppsdkThread(SdkMain.SdkInitTask task) {
		this.sdkThread = task;
	}

	public final void run() {
		Looper.prepare();
		sdkThread.sdkMain.pub2Appsdk();
		Looper.loop();
	}
}
