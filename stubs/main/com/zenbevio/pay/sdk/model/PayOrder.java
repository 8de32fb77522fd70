/*
 * Part of the stand-in for the card-payment SDK com.zenbevio.pay.sdk (see SingedPayment): the
 * order the app signs and hands to it. Every field has a getter, as the app's ParamSigner builds
 * the signed text from them.
 */
package com.zenbevio.pay.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrder {
	private String oid_partner, user_id, sign_type, busi_partner, no_order, dt_order, name_goods, money_order, notify_url, sign;

	public String getOid_partner() { return oid_partner; }
	public String getUser_id() { return user_id; }
	public String getSign_type() { return sign_type; }
	public String getBusi_partner() { return busi_partner; }
	public String getNo_order() { return no_order; }
	public String getDt_order() { return dt_order; }
	public String getName_goods() { return name_goods; }
	public String getMoney_order() { return money_order; }
	public String getNotify_url() { return notify_url; }
	public String getSign() { return sign; }

	public void setOid_partner(String v) { oid_partner = v; }
	public void setUser_id(String v) { user_id = v; }
	public void setSign_type(String v) { sign_type = v; }
	public void setBusi_partner(String v) { busi_partner = v; }
	public void setNo_order(String v) { no_order = v; }
	public void setDt_order(String v) { dt_order = v; }
	public void setName_goods(String v) { name_goods = v; }
	public void setMoney_order(String v) { money_order = v; }
	public void setNotify_url(String v) { notify_url = v; }
	public void setSign(String v) { sign = v; }

	public JSONObject toJson() {
		try {
			return new JSONObject().putOpt("oid_partner", oid_partner).putOpt("user_id", user_id).putOpt("sign_type", sign_type)
					.putOpt("busi_partner", busi_partner).putOpt("no_order", no_order).putOpt("dt_order", dt_order)
					.putOpt("name_goods", name_goods).putOpt("money_order", money_order).putOpt("notify_url", notify_url).putOpt("sign", sign);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public String toString() {
		return toJson().toString();
	}
}
