package com.fentenix.pay.mobile.iapppaysecservice.activity.tab;

import android.view.View;

/**
 * One page of a tab: its view (none for the tab's own first page) and its title.
 */
public class ViewBean {
	public View view;
	public String title;

	public ViewBean(View view, String title) {
		this.view = view;
		this.title = title;
	}
}
