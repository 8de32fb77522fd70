package com.tendcloud.tenddata.game;

import com.tendcloud.tenddata.TDGAAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One record for the collector: its type, creation time, session and account, and its own values,
 * kept as the JSON that is queued. A null value leaves its key out.
 */
public class Event {

	final JSONObject json = new JSONObject();

	Event(String type, String session, TDGAAccount account) {
		put("type", type);
		put("time", System.currentTimeMillis());
		put("session", session);
		put("account", account == null ? null : account.getAccountId());
	}

	final Event put(String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			// a NaN or infinite amount: the key is left out
			Logger.error("Bad value for ", key);
		}
		return this;
	}
}
