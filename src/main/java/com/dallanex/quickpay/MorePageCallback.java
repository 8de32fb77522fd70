/*
 * Callback passed with MorePage to the PageManager. It ends the analytics page of the current
 * view, if any, and starts one named after the class of the view it receives.
 */
package com.dallanex.quickpay;

import android.view.View;

final class MorePageCallback implements ClickCallback {
    final BankSelectView owner;

    MorePageCallback(BankSelectView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction(View view) {
        final View currentView = owner.activity.getPageManager().getCurrentView();
        if (currentView != null) {
            Analytics.onPageEnd(owner.activity, PageTitles.getPageTitle(currentView.getClass()));
        }
        DallanexActivity activity = owner.activity;
        Analytics.onPageStart(PageTitles.getPageTitle(view.getClass()));
    }
}
