/*
 * Logs analytics when the protocol page that ProtocolResponseHandler shows is confirmed. It logs a
 * page entry for QuickPayCardView, another for the class of the current page view if one exists,
 * and an event titled from the clicked view's class.
 */
package com.dallanex.quickpay;

import android.view.View;

final class ProtocolConfirmClickListener implements ClickCallback {
	 ProtocolConfirmClickListener(ProtocolResponseHandler handler) {
        parent = handler;
    }

	@Override
	public final void onAction(View view) {
        ProtocolResponseHandler handler = parent;
        DallanexActivity umpayactivity = handler.loader.activity;
        Class class1 = QuickPayCardView.class;
        String page_title = PageTitles.getPageTitle(class1);
        Analytics.logPage(umpayactivity, page_title, "", false);
        View view1 = handler.loader.activity.getPageManager().getCurrentView();
        // getCurrentView can return null here, and the second page entry is then skipped.
        if(view1 != null) {
            DallanexActivity umpayactivity2 = handler.loader.activity;
            Class class2 = view1.getClass();
            Analytics.logPage(umpayactivity2, PageTitles.getPageTitle(class2));
        }
        DallanexActivity umpayactivity3 = parent.loader.activity;
        Class class3 = view.getClass();
        String touch_title = PageTitles.getPageTitle(class3);
        Analytics.logEvent(touch_title);
    }

	final ProtocolResponseHandler parent;
}
