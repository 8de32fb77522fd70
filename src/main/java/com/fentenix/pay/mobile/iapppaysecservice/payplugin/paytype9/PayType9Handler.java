package com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype9;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.BasePayHandler;
import com.fentenix.pay.mobile.protocol.request.DescribedPayRequest;

/**
 * Pay type 9, the carrier's billing, with the goods' description.
 */
public class PayType9Handler extends BasePayHandler {

	public PayType9Handler(PayActivity act, DescribedPayRequest request) {
		super(act, request);
	}
}
