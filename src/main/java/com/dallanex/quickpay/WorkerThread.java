/*
 * HandlerThread with a name; run only delegates to HandlerThread's looper loop.
 */
package com.dallanex.quickpay;

import android.os.HandlerThread;

/**
 * 带消息循环的子线程
 *
 */
public final class WorkerThread extends HandlerThread {

	public WorkerThread(String name) {
		super(name);
	}

	/**
	 * 线程运作方法
	 */
	@Override
	public void run() {
		super.run();
	}
}
