package com.tendcloud.tenddata;

import android.content.Context;
import android.os.SystemClock;

import com.tendcloud.tenddata.game.DeviceInfo;

import java.util.HashMap;

/**
 * The player the events are reported for: this device's account, with the start time of each
 * mission begun in this process.
 */
public class TDGAAccount {

	public static TDGAAccount currentAccount;
	private final String accountId;
	private final HashMap<String, Long> missionStarts = new HashMap<String, Long>();

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	static TDGAAccount load(Context context) {
		return new TDGAAccount(DeviceInfo.getDeviceId(context));
	}

	public String getAccountId() {
		return accountId;
	}

	synchronized void markMissionStart(String missionId) {
		missionStarts.put(missionId, SystemClock.elapsedRealtime());
	}

	/** Milliseconds since the mission began, 0 if it never did. */
	synchronized long getMissionDuration(String missionId) {
		Long start = missionStarts.get(missionId);
		return start == null ? 0L : SystemClock.elapsedRealtime() - start;
	}
}
