package com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin;

import android.app.Activity;
import android.os.Bundle;

/**
 * The activity WeChat answers a pay request with (<app>.wxapi.WXPayEntryActivity extends it): it
 * hands the answer to the waiting WeixinPayHandler and closes.
 */
public class WXPayCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeixinPayHandler.onResp(getIntent());
		finish();
	}
}
