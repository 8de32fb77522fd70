package com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype8;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.fentenix.pay.mobile.iapppaysecservice.activity.tab.BaseTab;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.BasePayPlugin;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.protocol.schema.PaytypeSchema;

/**
 * Pay type 8, a game card: the face value from the card list (the smallest one covering the price
 * to begin with), number and password of 1-32 digits or letters.
 */
public class PayType8Plugin extends BasePayPlugin {

	public PayType8Plugin(BaseTab tab, String payName, PaytypeSchema schema, PayRequest request, View layout) {
		super(tab, payName, schema, request, layout);
	}

	@Override
	protected void setUp() {
		rows("pay_deno");
		Spinner deno = (Spinner) find("pay_deno");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(mAct.mActivity, android.R.layout.simple_spinner_item, String_List.pay_gamecard_deno);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deno.setAdapter(adapter);
		int i = 0;
		while (i < String_List.pay_gamecard_deno.length - 1 && fen(String_List.pay_gamecard_deno[i]) < mRequest.price) {
			i++;
		}
		deno.setSelection(i);
	}

	/** "15元" in fen. */
	private static int fen(String deno) {
		return Integer.parseInt(deno.replace(String_List.pay_tip2, "")) * 100;
	}

	@Override
	protected int denomination() {
		int fen = fen((String) ((Spinner) find("pay_deno")).getSelectedItem());
		if (fen < mRequest.price) {
			mAct.toast(String_List.pay_deno_bigger);
			return -1;
		}
		return fen;
	}

	@Override
	protected boolean checkCard(String no, String pwd) {
		if (!no.matches("[0-9A-Za-z]{1,32}")) {
			mAct.toast(String_List.pay_error_cardno);
			return false;
		}
		if (!pwd.matches("[0-9A-Za-z]{1,32}")) {
			mAct.toast(String_List.pay_error_cardpassword);
			return false;
		}
		return true;
	}
}
