package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayCenterClient;

import org.json.JSONObject;

/**
 * A pay type started with the order's title (goods name and description), which its request
 * carries; charge is 0 for a payment.
 */
public abstract class OrderPayHandler extends BasePayHandler {
	protected final String mTitle;
	protected final int mCharge;

	protected OrderPayHandler(PayActivity act, int payType, String title, String orderId, String feeId, int price, int charge) {
		super(act, payType, price, orderId, feeId);
		mTitle = title;
		mCharge = charge;
	}

	@Override
	protected JSONObject fields() {
		return PayCenterClient.json("title", mTitle, "charge", mCharge);
	}
}
