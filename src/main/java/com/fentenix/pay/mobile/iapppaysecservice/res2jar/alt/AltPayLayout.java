package com.fentenix.pay.mobile.iapppaysecservice.res2jar.alt;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.standard.StandardPayLayout;

/**
 * The alternative card page, for a landscape screen: two columns, the card (price, type, face
 * value from a list or typed) on the left, its number and password on the right. It has every
 * control of the standard pages; a pay type hides the rows it does not use.
 */
public final class AltPayLayout {

	public static View create(Activity a) {
		LinearLayout page = new LinearLayout(a);
		LinearLayout left = StandardPayLayout.column(a);
		left.addView(StandardPayLayout.text(a, "pay_price", ""));
		left.addView(StandardPayLayout.row(a, "pay_card_type", String_List.pay_szf_card_style_label, StandardPayLayout.cardTypes(a)));
		left.addView(StandardPayLayout.row(a, "pay_deno", String_List.pay_szf_new_deno_label, StandardPayLayout.denominations(a)));
		left.addView(StandardPayLayout.row(a, "pay_other_deno", String_List.pay_szf_deno_label,
				StandardPayLayout.edit(a, "pay_other_deno", String_List.pay_pleast_input_deno, InputType.TYPE_CLASS_NUMBER)));
		left.addView(StandardPayLayout.text(a, "pay_card_warn", String_List.pay_card_warn));
		LinearLayout right = StandardPayLayout.column(a);
		StandardPayLayout.cardRows(a, right);
		page.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		page.addView(right, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return page;
	}
}
