/*
 * Handles the cancel button of the one-click confirmation dialog. It reports code 99, which
 * ResultNotifyCallback turns into a cancel outcome for the splash handler.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final OrderInfoCallback parent;

    CancelDialogListener(OrderInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.manager.notifier.sendResult(99, "已取消");
    }
}
