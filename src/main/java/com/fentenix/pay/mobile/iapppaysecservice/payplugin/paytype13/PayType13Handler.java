package com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype13;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.OrderPayHandler;

/**
 * Pay type 13.
 */
public class PayType13Handler extends OrderPayHandler {

	public PayType13Handler(PayActivity act, String title, String orderId, String feeId, int price, int charge) {
		super(act, 13, title, orderId, feeId, price, charge);
	}
}
