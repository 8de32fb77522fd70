package com.fentenix.pay.mobile.protocol.response;

import com.fentenix.pay.mobile.protocol.schema.FeeinfoSchema;
import com.fentenix.pay.mobile.protocol.schema.PaytypeSchema;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pay server's answer to an order: the goods, the order id, the price (fen), the fee point,
 * the pay types, the coin exchange rate (coins a yuan) and the pay account's data.
 */
public class PricingMessageResponse {
	public String waresName;
	public String waresDesc;
	public String orderId;
	public int price;
	public int rate;
	public FeeinfoSchema feeinfo = new FeeinfoSchema();
	public List<PaytypeSchema> paytypes = new ArrayList<PaytypeSchema>();
	public String userAccount;
	public int userAmount;
	public int ifActive;

	public static PricingMessageResponse parse(JSONObject json) {
		PricingMessageResponse r = new PricingMessageResponse();
		r.waresName = json.optString("waresName");
		r.waresDesc = json.optString("waresDesc");
		r.orderId = json.optString("orderId");
		r.price = json.optInt("price");
		r.rate = json.optInt("rate");
		r.feeinfo.feeId = json.optJSONObject("feeinfo").optString("feeId");
		JSONArray types = json.optJSONArray("paytypes");
		for (int i = 0; i < types.length(); i++) {
			PaytypeSchema t = new PaytypeSchema();
			t.payType = types.optJSONObject(i).optInt("payType");
			t.name = types.optJSONObject(i).optString("name");
			t.feeRate = types.optJSONObject(i).optInt("feeRate");
			r.paytypes.add(t);
		}
		r.userAccount = json.optString("user_account");
		r.userAmount = json.optInt("user_amount");
		r.ifActive = json.optInt("ifactive");
		return r;
	}

	public String getGoodsName() {
		return waresName;
	}

	public String getGoodsDesc() {
		return waresDesc;
	}

	public String getOrderId() {
		return orderId;
	}
}
