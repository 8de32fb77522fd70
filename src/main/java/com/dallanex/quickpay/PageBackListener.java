package com.dallanex.quickpay;

import android.view.View;

/**
 * Going back: to the page before, which starts its page time, or, from the first page, the
 * question whether to cancel.
 */
final class PageBackListener implements ClickCallback {
    final DallanexActivity activity;

    PageBackListener(DallanexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(View previous) {
        if (previous == null) {
            DallanexActivity.showCancelDialog(activity);
        } else {
            Analytics.startPage(PageTitles.getPageTitle(previous.getClass()));
        }
    }
}
