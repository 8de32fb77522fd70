/*
 * Dialog button handler for InputCardActivity that closes the activity first and then reports a
 * payment failure with the init-error code through PayUtil's shared callback.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {

    final InputCardActivity activity;

    DialogOkListener(final InputCardActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	activity.finish();
	PayUtil.mPayCallBack.payfailed(PayUtil.ONEKEY_PAY_LL_INIT_ERROR, "支付失败");
    }
}
