package com.tendcloud.tenddata.game;

import com.tendcloud.tenddata.TDGAAccount;

import org.json.JSONObject;

import java.util.Map;

public class CustomEvent extends Event {

	public CustomEvent(String session, TDGAAccount account, String eventId, Map eventData) {
		super("custom", session, account);
		put("id", eventId);
		put("data", eventData == null ? null : new JSONObject(eventData));
	}
}
