/*
 * Dialog button listener that logs an analytics event for the init dialog page, then runs the same
 * back handling as the back key, whichever button fired.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final InitDialogPage owner;

    CancelClickListener(InitDialogPage container) {
        this.owner = container;
    }

    // 取消按钮监听器
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Analytics.trackEvent(owner.activity, PageTitles.getPageTitle(InitDialogPage.class),
                    "", "", false);
        owner.onBackKeyPressed(dialog);
    }
}
