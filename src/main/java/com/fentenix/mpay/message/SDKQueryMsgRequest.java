/*
 * The SDK query request. The constructor sets CommandID to SDK_QUERY. getJSONObject builds the
 * Body: the string fields are added only when non-empty, while seq and type are always written and
 * default to 0.
 */
package com.fentenix.mpay.message;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKQueryMsgRequest extends BaseRequest {

	private static final long serialVersionUID = -2687648239590832693L;

	public String platformid; // 平台 ID
	/**
	 * YeepayManager also passes seq + 1 as the parameter when it encrypts this request's
	 * Body-Sign.
	 */
	public int seq;// 协议sequence标识
	public int type;
	public String version;// 版本号
	public String resolution;// 分辨率
	public String appid;// 应用 ID
	public String imei;// IMEI

	public SDKQueryMsgRequest() {
		super();
		CommandID = SDK_QUERY;
	}

	public JSONObject getJSONObject() throws JSONException {
		JSONObject object = new JSONObject();
		if (!TextUtils.isEmpty(platformid))
			object.put("platformid", platformid);
		if (!TextUtils.isEmpty(version))
			object.put("version", version);
		if (!TextUtils.isEmpty(resolution))
			object.put("resolution", resolution);
		if (!TextUtils.isEmpty(appid))
			object.put("appid", appid);
		if (!TextUtils.isEmpty(imei))
			object.put("imei", imei);
		object.put("seq", seq);
		object.put("type", type);
		return object;
	}

}
