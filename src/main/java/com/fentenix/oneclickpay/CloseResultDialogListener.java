/*
 * Dialog button handler that closes the unbind-card activity and gives result code 3 to the
 * activity that started it.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;

final class CloseResultDialogListener implements DialogInterface.OnClickListener {
    final YPUnbindCardActivity activity;

    CloseResultDialogListener(YPUnbindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // setResult must run before finish so that the caller receives code 3.
        this.activity.setResult(3);
        this.activity.finish();
    }
}
