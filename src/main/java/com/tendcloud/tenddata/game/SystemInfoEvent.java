package com.tendcloud.tenddata.game;

/** The device's figures from StatsCollector, as text. */
public class SystemInfoEvent extends Event {

	public SystemInfoEvent(String extra, String memory, String storage) {
		super("system_info", Session.sessionId, null);
		put("memory", memory);
		put("storage", storage);
		put("extra", extra);
	}
}
