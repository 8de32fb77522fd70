package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment that carries a description of the goods for the channel.
 */
public class DescribedPayRequest extends PayRequest {
	public String description;

	@Override
	public JSONObject toJson() throws JSONException {
		return super.toJson().put("description", description);
	}
}
