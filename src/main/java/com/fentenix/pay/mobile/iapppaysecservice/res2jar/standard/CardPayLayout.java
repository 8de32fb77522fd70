package com.fentenix.pay.mobile.iapppaysecservice.res2jar.standard;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;

/**
 * The game-card page: price, the card's face value from a list, card number and password, the
 * warning to choose the card's real face value, submit.
 */
public final class CardPayLayout {

	public static View create(Activity a) {
		LinearLayout page = StandardPayLayout.column(a);
		page.addView(StandardPayLayout.text(a, "pay_price", ""));
		page.addView(StandardPayLayout.row(a, "pay_deno", String_List.pay_szf_new_deno_label, StandardPayLayout.denominations(a)));
		page.addView(StandardPayLayout.text(a, "pay_card_warn", String_List.pay_card_warn));
		StandardPayLayout.cardRows(a, page);
		return page;
	}
}
