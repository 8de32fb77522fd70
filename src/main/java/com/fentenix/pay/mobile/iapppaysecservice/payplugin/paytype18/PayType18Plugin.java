package com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype18;

import android.view.View;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.tab.BaseTab;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype2.PayType2Plugin;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.protocol.schema.PaytypeSchema;

/**
 * Pay type 18, the prepaid phone card on a page of its own (the pay page's menu hidden): as type
 * 2, the face value asked as the card's.
 */
public class PayType18Plugin extends PayType2Plugin {

	public PayType18Plugin(BaseTab tab, String payName, PaytypeSchema schema, PayRequest request, View layout) {
		super(tab, payName, schema, request, layout);
	}

	@Override
	protected void setUp() {
		super.setUp();
		((TextView) find("pay_other_deno_label")).setText(String_List.pay_szf_new_deno_label);
	}
}
