package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.BasePayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayInfo;

/**
 * Pay type 1, the wallet app.
 */
public class AlipayHandler extends BasePayHandler {
	protected final PayInfo mPayInfo;
	protected final boolean mIsCharge;

	public AlipayHandler(PayActivity act, PayInfo payInfo, boolean isCharge, int price, String orderId, String feeId) {
		super(act, 1, price, orderId, feeId);
		mPayInfo = payInfo;
		mIsCharge = isCharge;
	}
}
