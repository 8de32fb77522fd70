/*
 * Page-change callback for the card view. When a page switch fires, it ends the analytics page of
 * whatever view the page manager currently shows, then starts an analytics page titled after the
 * incoming view's class.
 */
package com.dallanex.quickpay;

import android.view.View;

final class BackNavigationListener implements ClickCallback {
    final QuickPayCardView owner;

    BackNavigationListener(QuickPayCardView owner) {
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
