/*
 * Key listener that logs a card-page analytics event on each key event the dialog delivers,
 * presses and releases alike. It returns false, so the dialog still handles the key as usual.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;
import android.view.KeyEvent;

// Dialog key event listener
final class DialogKeyListener implements DialogInterface.OnKeyListener {
    final QuickPayCardView owner;

    DialogKeyListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Analytics.trackEventWithValue(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class),
                "", "", false);
        return false;
    }
}
