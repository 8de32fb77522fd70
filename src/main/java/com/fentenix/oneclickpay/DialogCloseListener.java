/*
 * Dialog button handler that ends the unbind-card screen with result code 3 and no data intent,
 * whatever button index is passed.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;

/**
 * Dialog回调
 */
final class DialogCloseListener implements DialogInterface.OnClickListener {
    final LLUnbindCardActivity activity;

    DialogCloseListener(LLUnbindCardActivity llunbindcardactivity) {
        activity = llunbindcardactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.setResult(3);
        activity.finish();
    }
}
