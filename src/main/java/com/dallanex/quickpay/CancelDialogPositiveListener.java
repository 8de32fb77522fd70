package com.dallanex.quickpay;

import android.content.DialogInterface;

/**
 * Yes to "cancel the current operation?": the pay ends as cancelled.
 */
final class CancelDialogPositiveListener implements DialogInterface.OnClickListener {
    final DallanexActivity activity;

    CancelDialogPositiveListener(DallanexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finishWithResult("1001", "用户取消支付");
    }
}
