package com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.BasePayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayInfo;

/**
 * Pay type 29, WeChat pay.
 */
public class WeixinPayHandler extends BasePayHandler {
	protected final PayInfo mPayInfo;
	protected final boolean mIsCharge;

	public WeixinPayHandler(PayActivity act, PayInfo payInfo, boolean isCharge, int price, String orderId, String feeId) {
		super(act, 29, price, orderId, feeId);
		mPayInfo = payInfo;
		mIsCharge = isCharge;
	}
}
