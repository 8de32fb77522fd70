package com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype25;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.OrderPayHandler;

/**
 * Pay type 25.
 */
public class PayType25Handler extends OrderPayHandler {

	public PayType25Handler(PayActivity act, String title, String orderId, String feeId, int price, int charge) {
		super(act, 25, title, orderId, feeId, price, charge);
	}
}
