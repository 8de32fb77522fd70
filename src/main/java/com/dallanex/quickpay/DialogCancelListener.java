/*
 * Dialog button handler that logs a card-page analytics event and then cancels the dialog.
 * Cancelling also notifies any cancel listener registered on the dialog.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;

// Dialog cancel button listener
final class DialogCancelListener implements DialogInterface.OnClickListener {
    final QuickPayCardView owner;

    DialogCancelListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Analytics.trackEventWithValue(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class),
                "", "", false);
        dialog.cancel();
    }
}
