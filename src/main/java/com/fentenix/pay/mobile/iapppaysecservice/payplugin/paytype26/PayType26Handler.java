package com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype26;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.OrderPayHandler;

/**
 * Pay type 26.
 */
public class PayType26Handler extends OrderPayHandler {

	public PayType26Handler(PayActivity act, String title, String orderId, String feeId, int price, int charge) {
		super(act, 26, title, orderId, feeId, price, charge);
	}
}
