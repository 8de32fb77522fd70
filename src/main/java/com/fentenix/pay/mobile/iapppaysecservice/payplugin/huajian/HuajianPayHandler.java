package com.fentenix.pay.mobile.iapppaysecservice.payplugin.huajian;

import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.tab.BaseTab;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.BasePayHandler;
import com.fentenix.pay.mobile.protocol.schema.PaytypeSchema;

/**
 * Pay types 4 and 5, the operator's SMS billing.
 */
public class HuajianPayHandler extends BasePayHandler {
	public BaseTab baseTab;
	protected final View mRootView;
	protected final PaytypeSchema mSchema;

	public HuajianPayHandler(PayActivity act, View rootView, PaytypeSchema schema, int price, int payType, String feeId) {
		super(act, payType, price, act.mPricingMessageResponse.getOrderId(), feeId);
		mRootView = rootView;
		mSchema = schema;
	}
}
