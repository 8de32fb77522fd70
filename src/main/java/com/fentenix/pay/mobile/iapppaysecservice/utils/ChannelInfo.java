package com.fentenix.pay.mobile.iapppaysecservice.utils;

import org.json.JSONObject;

/**
 * One SMS pay channel of the SIM's operator, as PayPluginManager hands it to the result path: the
 * number the order SMS goes to, its text, and the pattern of the operator's reply.
 */
public class ChannelInfo {
	public String address;
	public String message;
	public String reply;

	public static ChannelInfo parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		ChannelInfo c = new ChannelInfo();
		c.address = json.optString("address");
		c.message = json.optString("message");
		c.reply = json.optString("reply");
		return c;
	}
}
