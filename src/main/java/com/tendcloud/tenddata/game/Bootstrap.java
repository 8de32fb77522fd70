package com.tendcloud.tenddata.game;

public final class Bootstrap {

	/**
	 * Readies the dispatcher and starts a session unless one runs. Nothing is sent from here: the
	 * uploader starts only with Scheduler.start.
	 */
	public static synchronized void start() {
		EventDispatcher.getHandler();
		if (Session.sessionId == null) {
			Session.start();
		}
	}
}
