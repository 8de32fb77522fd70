package com.tendcloud.tenddata.game;

import com.tendcloud.tenddata.TDGAAccount;

public class MissionEvent extends Event {

	public enum MissionStatus {
		START, COMPLETED, FAILED
	}

	public MissionEvent(String session, TDGAAccount account, String missionId, String failReason,
			long durationMs, MissionStatus status) {
		super("mission", session, account);
		put("mission", missionId);
		put("status", status.name());
		put("reason", failReason);
		put("duration", durationMs);
	}
}
