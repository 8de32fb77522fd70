package com.tendcloud.tenddata.game;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.tendcloud.tenddata.TDGAAccount;

import java.util.UUID;

/** The running session: started by Bootstrap or by a page start after an end, ended by onKill. */
public final class Session {

	public static volatile String sessionId;
	private static long startTime;

	static synchronized void start() {
		sessionId = UUID.randomUUID().toString();
		startTime = SystemClock.elapsedRealtime();
		EventQueue.enqueue(new Event("session_start", sessionId, TDGAAccount.currentAccount));
	}

	/** Ends the session on the dispatcher's thread, after the messages sent before (code 4). */
	public static void end() {
		Handler handler = EventDispatcher.getHandler();
		handler.sendMessage(Message.obtain(handler, 4, SystemClock.elapsedRealtime()));
	}

	/** Queues the end with the session's length; does nothing when no session runs. */
	static synchronized void end(long endTime) {
		if (sessionId == null) {
			return;
		}
		EventQueue.enqueue(new Event("session_end", sessionId, TDGAAccount.currentAccount)
				.put("duration", endTime - startTime));
		sessionId = null;
	}
}
