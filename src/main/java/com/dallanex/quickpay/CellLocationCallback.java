/*
 * Adds the location outcome to the base event parameters and posts them through the Analytics core
 * on every call, even after a failure. Type 1 keeps the raw text, type 2 a field of the JSON
 * payload and type 3 the "wifimacs" value. Other types and failures post without location fields;
 * JSON errors are printed and the parameters are posted anyway.
 */
package com.dallanex.quickpay;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取位置信息后的回调，将位置信息写入事件参数并上报
 */
final class CellLocationCallback implements LocationResultCallback {

	final Analytics core;

	CellLocationCallback(Analytics core) {
		this.core = core;
	}

	@Override
	public void onLocationResult(boolean isSuccess, int type, String info) {
		Context context = Analytics.context;
		JSONObject baseParams = Analytics.baseParams();
		if (isSuccess && type == 1) {
			try {
				baseParams.put("loctype", "1");
				baseParams.put("locinfo", info);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			core.postClientData(baseParams);
		} else {
			if (isSuccess && type == 2) {
				try {
					JSONObject obj = new JSONObject(info);
					baseParams.put("loctype", "2");
					// Only the ip of the cell JSON is kept; cid, lac, mcc and mnc are dropped.
					baseParams.put("locinfo", obj.get("ip"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (isSuccess && type == 3) {
				try {
					JSONObject obj = new JSONObject(info);
					baseParams.put("loctype", "3");
					baseParams.put("locinfo", obj.getString("wifimacs")
							.toString());

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			core.postClientData(baseParams);
		}

	}
}
