package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import android.app.Activity;
import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.ChannelInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ToolUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pay plug-ins' shared state: the SMS pay channels the pay server gave for the order, by
 * operator ("cmcc", "unicom", "telecom": a list, first and second); the SIM's IMSI picks its
 * operator's.
 */
public class PayPluginManager {
	private static PayPluginManager instance;
	private final Context mContext;
	private JSONObject mChannels;

	private PayPluginManager(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized PayPluginManager getInstance(Context context) {
		if (instance == null) {
			instance = new PayPluginManager(context);
		}
		return instance;
	}

	public void setChannels(JSONObject channels) {
		mChannels = channels;
	}

	public ChannelInfo getFirstChannelInfo(Activity activity) {
		return channel(activity, 0);
	}

	public ChannelInfo getSecondChannelInfo(Activity activity) {
		return channel(activity, 1);
	}

	private ChannelInfo channel(Activity activity, int index) {
		String imsi = ToolUtils.getImsi2(activity);
		String operator = ToolUtils.isCmccOperator(imsi) ? "cmcc" : ToolUtils.isUnicomOperator(imsi) ? "unicom"
				: ToolUtils.isTelecomOperator(imsi) ? "telecom" : null;
		JSONArray list = mChannels == null || operator == null ? null : mChannels.optJSONArray(operator);
		return list == null ? null : ChannelInfo.parse(list.optJSONObject(index));
	}
}
