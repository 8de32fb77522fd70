package com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype9;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayCenterClient;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.BasePayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ToolUtils;
import com.fentenix.pay.mobile.protocol.request.DescribedPayRequest;

import org.json.JSONObject;

/**
 * Pay type 9, the carrier's billing, with the goods' description: the pay server bills the SIM's
 * subscriber (its IMSI).
 */
public class PayType9Handler extends BasePayHandler {

	public PayType9Handler(PayActivity act, DescribedPayRequest request) {
		super(act, request);
	}

	@Override
	protected JSONObject fields() {
		return PayCenterClient.json("imsi", ToolUtils.getImsi2(mAct.mActivity));
	}
}
