/*
 * Callback handed over with the help page. When it fires, it logs a card-page event, ends the
 * analytics page of the currently shown view and starts one for the view it receives. It reaches
 * the card view through the HelpClickListener that created it.
 */
package com.dallanex.quickpay;

import android.view.View;

final class HelpViewCallback implements ClickCallback {
    final HelpClickListener parent;

    HelpViewCallback(HelpClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAction(View view) {
        Analytics.trackEvent(parent.owner.activity, PageTitles.getPageTitle(QuickPayCardView.class),
                "", false);
        
        View currentView = parent.owner.activity.getPageManager().getCurrentView();
        if (currentView != null) {
            Analytics.endPage(parent.owner.activity,
                    PageTitles.getPageTitle(currentView.getClass()));
        }
        
        DallanexActivity dallanexActivity = parent.owner.activity;
        String pageTitle = PageTitles.getPageTitle(view.getClass());
        Analytics.startPage(pageTitle);
    }
}
