package com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype16;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.OrderPayHandler;

/**
 * Pay type 16.
 */
public class PayType16Handler extends OrderPayHandler {

	public PayType16Handler(PayActivity act, String title, String orderId, String feeId, int price, int charge) {
		super(act, 16, title, orderId, feeId, price, charge);
	}
}
