package com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype16;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.OrderPayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AlipayHandler;

/**
 * Pay type 16, the wallet app as type 1 pays by it, the order's title as its subject.
 */
public class PayType16Handler extends OrderPayHandler {

	public PayType16Handler(PayActivity act, String title, String orderId, String feeId, int price, int charge) {
		super(act, 16, title, orderId, feeId, price, charge);
	}

	@Override
	public void handler() {
		AlipayHandler.pay(this, mRequest, mTitle, mTitle, String.format(java.util.Locale.US, "%.2f", mRequest.price / 100.0), mRequest.orderId + mRequest.feeId);
	}
}
