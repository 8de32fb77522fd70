/*
 * Dialog key listener that, for the back key only, records an analytics event for the init dialog
 * page and then hands the dialog to InitDialogPage.onBackKeyPressed.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final InitDialogPage owner;

    BackKeyListener(InitDialogPage dialog) {
        this.owner = dialog;
    }

    // 返回键监听器
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Analytics.trackEvent(owner.activity, PageTitles.getPageTitle(InitDialogPage.class),
                        "", "", false);
            owner.onBackKeyPressed(dialog);
        }
        // Returning false leaves the key unconsumed, so the dialog still applies its own default
        // handling to it.
        return false;
    }
}
