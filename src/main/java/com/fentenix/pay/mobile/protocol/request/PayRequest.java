package com.fentenix.pay.mobile.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment of a priced order by one pay type; prices in fen.
 */
public class PayRequest {
	public int payType;
	/** What the pay type's last payment handed on (e.g. a bound card), or null. */
	public String payTypeInfo;
	public int price;
	public int payPrice;
	public String feeId;
	public String orderId;

	public JSONObject toJson() throws JSONException {
		return new JSONObject().put("payType", payType).put("payTypeInfo", payTypeInfo).put("price", price)
				.put("payPrice", payPrice).put("feeId", feeId).put("orderId", orderId);
	}
}
