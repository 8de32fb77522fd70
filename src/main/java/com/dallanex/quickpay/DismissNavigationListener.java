/*
 * Page-change callback that behaves like the back-navigation one. It closes the analytics page for
 * the page manager's current view, if there is one, then opens a page named after the class of the
 * view passed in.
 */
package com.dallanex.quickpay;

import android.view.View;

final class DismissNavigationListener implements ClickCallback {
    final QuickPayCardView owner;

    DismissNavigationListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(View view) {
        View currentView = owner.activity.getPageManager().getCurrentView();
        if (currentView != null) {
            Analytics.endPage(owner.activity, PageTitles.getPageTitle(currentView.getClass()));
        }
        
        DallanexActivity dallanexActivity = owner.activity;
        String pageTitle = PageTitles.getPageTitle(view.getClass());
        Analytics.startPage(pageTitle);
    }
}
