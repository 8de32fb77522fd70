package com.fentenix.pay.mobile.iapppaysecservice.activity.tab;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.APayButtonClickListener;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.utils.AccountStore;
import com.fentenix.pay.mobile.protocol.response.PricingMessageResponse;
import com.fentenix.pay.mobile.protocol.schema.PaytypeSchema;

/**
 * The pay page: the goods, the price, the coin balance and its rate, and a button for each pay
 * type the pay server offers, whose click goes to APayButtonClickListener.
 */
public class PayTab extends BaseTab {

	public PayTab(PayActivity act) {
		super(act);
		Activity a = act.mActivity;
		PricingMessageResponse order = act.mPricingMessageResponse;
		LinearLayout menu = new LinearLayout(a);
		menu.setOrientation(LinearLayout.VERTICAL);
		text(menu, order.getGoodsName() + " " + order.getGoodsDesc());
		text(menu, String_List.apay_price_tv_1 + PayActivity.yuan(order.price));
		text(menu, String_List.pay_type_account + AccountStore.getInstance().getAmount() + String_List.pay_v_name);
		text(menu, String.format(String_List.pay_type_tips, String_List.pay_v_name, order.rate + String_List.pay_v_name));
		text(menu, String_List.pay_type_warn1);
		for (final PaytypeSchema type : order.paytypes) {
			final Button button = new Button(a);
			button.setText(type.name);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					APayButtonClickListener.onClick(PayTab.this, type, button.getText().toString());
				}
			});
			menu.addView(button);
		}
		build(String_List.pay_pay_type, menu);
	}

	private static void text(LinearLayout menu, String text) {
		TextView view = new TextView(menu.getContext());
		view.setText(text);
		menu.addView(view);
	}
}
