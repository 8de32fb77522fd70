/*
 * Dialog button handler that does nothing, so pressing the button only closes the dialog; the held
 * activity is never used.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;

/**
 * Dialog空回调
 */
final class DialogNoOpListener implements DialogInterface.OnClickListener {
    final LLUnbindCardActivity activity;

    DialogNoOpListener(LLUnbindCardActivity llunbindcardactivity) {
        activity = llunbindcardactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
