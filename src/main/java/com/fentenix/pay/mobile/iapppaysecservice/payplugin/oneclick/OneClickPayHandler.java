package com.fentenix.pay.mobile.iapppaysecservice.payplugin.oneclick;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.OrderPayHandler;

/**
 * Pay type 21, one-click card pay.
 */
public class OneClickPayHandler extends OrderPayHandler {

	public OneClickPayHandler(PayActivity act, String title, String orderId, String feeId, int price, int charge) {
		super(act, 21, title, orderId, feeId, price, charge);
	}
}
