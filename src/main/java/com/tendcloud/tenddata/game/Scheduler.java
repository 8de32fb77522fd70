package com.tendcloud.tenddata.game;

import android.os.Handler;

/** Uploads the queue on the dispatcher's thread at once and every 10 s until stop, then once more. */
public final class Scheduler {

	static final long INTERVAL_MS = 10000L;
	private static volatile boolean running;
	private static final Runnable tick = new Runnable() {
		@Override
		public void run() {
			EventQueue.flush();
			if (running) {
				EventDispatcher.getHandler().postDelayed(this, INTERVAL_MS);
			}
		}
	};
	private static final Runnable last = new Runnable() {
		@Override
		public void run() {
			EventQueue.flush();
		}
	};

	public static void start() {
		Handler handler = EventDispatcher.getHandler();
		running = true;
		handler.removeCallbacks(tick);
		handler.post(tick);
	}

	public static void stop() {
		Handler handler = EventDispatcher.getHandler();
		running = false;
		handler.removeCallbacks(tick);
		handler.post(last);
	}
}
