/*
 * Handles the confirm button of the payment-failure dialog. It finishes the splash activity, then
 * reports the failure code and message to the app's payment callback.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;

final class PayFailDialogListener implements DialogInterface.OnClickListener {
    final int resultCode;
    final String message;
    final SplashMessageHandler handler;

    PayFailDialogListener(SplashMessageHandler handler, int resultCode, String message) {
        this.handler = handler;
        this.resultCode = resultCode;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handler.activity.finish();
        PayUtil.mPayCallBack.payfailed(this.resultCode, this.message);
    }
}
