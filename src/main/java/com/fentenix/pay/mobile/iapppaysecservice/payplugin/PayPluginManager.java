package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import android.app.Activity;
import android.content.Context;

import com.fentenix.pay.mobile.iapppaysecservice.utils.ChannelInfo;

/**
 * The pay plug-ins' shared state: the SMS pay channels of the SIM (first and second).
 */
public class PayPluginManager {
	private static PayPluginManager instance;
	private final Context mContext;
	ChannelInfo mFirstChannel;
	ChannelInfo mSecondChannel;

	private PayPluginManager(Context context) {
		mContext = context.getApplicationContext();
	}

	public static synchronized PayPluginManager getInstance(Context context) {
		if (instance == null) {
			instance = new PayPluginManager(context);
		}
		return instance;
	}

	public ChannelInfo getFirstChannelInfo(Activity activity) {
		return mFirstChannel;
	}

	public ChannelInfo getSecondChannelInfo(Activity activity) {
		return mSecondChannel;
	}
}
