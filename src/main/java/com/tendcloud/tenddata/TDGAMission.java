/*
 * Tracks the start and end of game missions and keeps the active mission id in currentMission,
 * which item, currency and reward events read to attribute themselves. onBegin posts a START
 * event, persists the id and records the start with the loaded account. onCompleted and onFailed
 * ask the account for the elapsed duration, post a COMPLETED or FAILED event, and clear the
 * mission both in memory and in preferences. Before initialization all three only log an error.
 */
package com.tendcloud.tenddata;

import android.os.Handler;
import android.os.Message;

import com.tendcloud.tenddata.game.EventDispatcher;
import com.tendcloud.tenddata.game.Logger;
import com.tendcloud.tenddata.game.MissionEvent;
import com.tendcloud.tenddata.game.Preferences;
import com.tendcloud.tenddata.game.Session;

public final class TDGAMission {

	/**
	 * The empty string, not null, means no mission is active; it is reset to empty after
	 * completion or failure.
	 */
	public static String currentMission = "";

	public static void onBegin(String missionId) {
		Logger.log("TDGAMission.onBegin Called.");
		if (!TalkingDataGA.isInitialized()) {
			Logger.error("SDK not initialized. TDGAMission.onBegin()");
			return;
		}
		Handler handler = EventDispatcher.getHandler();
		MissionEvent event = new MissionEvent(Session.sessionId,
						TDGAAccount.currentAccount, missionId, "", 0L,
						MissionEvent.MissionStatus.START);
		handler.sendMessage(Message.obtain(handler, 9,
						event));
		Preferences.saveMission(missionId);
		// Without a loaded account the start is not recorded, and onCompleted and onFailed then
		// fall back to a duration of 0.
		if (TDGAAccount.currentAccount != null) {
			TDGAAccount.currentAccount.markMissionStart(missionId);
		}
		currentMission = missionId;
	}

	public static void onCompleted(String missionId) {
		Logger.log("TDGAMission.onCompleted Called.");
		if (!TalkingDataGA.isInitialized()) {
			Logger.error("SDK not initialized. TDGAMission.onCompleted()");
			return;
		}
		long durationInMillis = 0L;
		if (TDGAAccount.currentAccount != null) {
			durationInMillis = TDGAAccount.currentAccount.getMissionDuration(missionId);
		}
		Handler handler = EventDispatcher.getHandler();
		MissionEvent event = new MissionEvent(Session.sessionId,
						TDGAAccount.currentAccount, missionId, "", durationInMillis,
						MissionEvent.MissionStatus.COMPLETED);
		handler.sendMessage(Message.obtain(handler, 9,
						event));
		// Cleared only after the event is built, so the event still names the finishing mission;
		// the empty value is also persisted so the stored mission matches the in-memory one.
		currentMission = "";
		Preferences.saveMission(currentMission);
	}

	public static void onFailed(String missionId, String failReason) {
		Logger.log("TDGAMission.onFailed Called.");
		if (!TalkingDataGA.isInitialized()) {
			Logger.error("SDK not initialized. TDGAMission.onFailed");
			return;
		}
		long durationInMillis = 0L;
		if (TDGAAccount.currentAccount != null) {
			durationInMillis = TDGAAccount.currentAccount.getMissionDuration(missionId);
		}
		Handler handler = EventDispatcher.getHandler();
		// Same flow as onCompleted, except that the caller's failReason travels in the event where
		// the other paths pass an empty string.
		MissionEvent event = new MissionEvent(Session.sessionId,
						TDGAAccount.currentAccount, missionId, failReason,
						durationInMillis, MissionEvent.MissionStatus.FAILED);
		handler.sendMessage(Message.obtain(handler, 9,
						event));
		currentMission = "";
		Preferences.saveMission(currentMission);
	}
}
