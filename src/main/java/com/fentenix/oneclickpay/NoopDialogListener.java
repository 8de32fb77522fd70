/*
 * Dialog button handler that does nothing, so pressing the button only dismisses the dialog; the
 * stored activity is never read.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;

final class NoopDialogListener implements DialogInterface.OnClickListener {
    final YPUnbindCardActivity activity;

    NoopDialogListener(YPUnbindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
