package com.tendcloud.tenddata.game;

/** The app's first launch. */
public class InstallEvent extends Event {

	public InstallEvent() {
		super("install", null, null);
	}
}
