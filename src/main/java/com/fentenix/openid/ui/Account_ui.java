package com.fentenix.openid.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.utils.ResourceHelper;

/**
 * The account manager's page: a title bar ("titlebar" with its title "t_title"), the account text
 * (2182), the bind-mobile button (2180) and the cancel button (2181).
 */
public final class Account_ui {

	public static View getView(Activity a) {
		LinearLayout page = new LinearLayout(a);
		page.setOrientation(LinearLayout.VERTICAL);
		LinearLayout titlebar = new LinearLayout(a);
		titlebar.setId(ResourceHelper.getResourceId("titlebar"));
		titlebar.addView(view(new TextView(a), ResourceHelper.getResourceId("t_title"), null));
		page.addView(titlebar);
		page.addView(view(new TextView(a), 2182, null));
		LinearLayout buttons = new LinearLayout(a);
		buttons.addView(view(new Button(a), 2180, "绑定手机"));
		buttons.addView(view(new Button(a), 2181, "取消"));
		page.addView(buttons);
		return page;
	}

	private static View view(TextView v, int id, String text) {
		v.setId(id);
		v.setText(text);
		return v;
	}
}
