package com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype2;

import android.view.View;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.tab.BaseTab;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.BasePayPlugin;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.protocol.schema.PaytypeSchema;

/**
 * Pay type 2, an operator's prepaid phone card: the operator, the face value typed (1-1000 yuan,
 * not below the price; the whole yuan at or above it to begin with), number and password of 8-21
 * digits.
 */
public class PayType2Plugin extends BasePayPlugin {

	public PayType2Plugin(BaseTab tab, String payName, PaytypeSchema schema, PayRequest request, View layout) {
		super(tab, payName, schema, request, layout);
	}

	@Override
	protected void setUp() {
		rows("pay_card_type", "pay_other_deno");
		((TextView) find("pay_other_deno")).setText(String.valueOf((mRequest.price + 99) / 100));
	}

	@Override
	protected int denomination() {
		int yuan;
		try {
			yuan = Integer.parseInt(text("pay_other_deno"));
		} catch (NumberFormatException e) {
			mAct.toast(text("pay_other_deno").length() == 0 ? String_List.pay_pleast_input_deno : String_List.pay_input_correct_deno);
			return -1;
		}
		if (yuan < 1 || yuan > 1000) {
			mAct.toast(String_List.pay_input_correct_deno);
			return -1;
		}
		if (yuan * 100 < mRequest.price) {
			mAct.toast(String_List.pay_input_deno_error);
			return -1;
		}
		return yuan * 100;
	}

	@Override
	protected boolean checkCard(String no, String pwd) {
		if (!no.matches("\\d*") || !pwd.matches("\\d*")) {
			String label = no.matches("\\d*") ? String_List.pay_szf_pwd_input_label : String_List.pay_szf_card_input_label;
			mAct.toast(String.format(String_List.pay_card_input_error, label.replace(":", "")));
			return false;
		}
		if (no.length() < 8 || no.length() > 21) {
			mAct.toast(String_List.pay_error_cardno);
			return false;
		}
		if (pwd.length() < 8 || pwd.length() > 21) {
			mAct.toast(String_List.pay_error_cardpassword);
			return false;
		}
		return true;
	}
}
