package com.tendcloud.tenddata.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONObject;

/**
 * Turns the API's messages into queued records on TalkingDataGA.messageThread: 1/2 page start/end
 * (obj is the page name), 4 the session's end (obj is its time), 7 a charge success (obj is the request's event, or one built with only
 * the order id), and 5, 6, 8, 9, 10, 11 events queued as built.
 */
public final class EventDispatcher extends Handler {

	private static EventDispatcher handler;

	private EventDispatcher(Looper looper) {
		super(looper);
	}

	public static synchronized Handler getHandler() {
		if (handler == null) {
			handler = new EventDispatcher(TalkingDataGA.messageThread.getLooper());
		}
		return handler;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				if (Session.sessionId == null) {
					Session.start();
				}
				EventQueue.enqueue(new Event("page_start", Session.sessionId, TDGAAccount.currentAccount).put("page", msg.obj));
				break;
			case 2:
				EventQueue.enqueue(new Event("page_end", Session.sessionId, TDGAAccount.currentAccount).put("page", msg.obj));
				break;
			case 4:
				Session.end((Long) msg.obj);
				break;
			case 7:
				// the request's event stays as it was queued; the success is a copy, timed now
				JSONObject success = new JSONObject(((Event) msg.obj).json.toString());
				success.put("status", CurrencyEvent.ChargeStatus.SUCCESS.name());
				success.put("time", System.currentTimeMillis());
				EventQueue.add(success);
				break;
			default:
				EventQueue.enqueue((Event) msg.obj);
			}
		} catch (Exception e) {
			Logger.error("Dispatch failed: ", String.valueOf(e));
		}
	}
}
