/*
 * Confirm-button handler for an error dialog from YPPayResultHandler that hands the stored error
 * message back to whoever started the handler's activity, then closes it.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;
import android.content.Intent;

final class ErrorDialogConfirmListener implements DialogInterface.OnClickListener {

    final YPPayResultHandler payHandler;
    final String errorMessage;

    ErrorDialogConfirmListener(final YPPayResultHandler payHandler, final String errorMessage) {
	this.payHandler = payHandler;
	this.errorMessage = errorMessage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
	Intent pRet = new Intent();
	pRet.putExtra("pay_error_retcode", this.errorMessage);
	// Result code 2 carries the message under pay_error_retcode; setResult must run before finish,
	// or the caller would not receive it.
	this.payHandler.activity.setResult(2, pRet);
	this.payHandler.activity.finish();
    }
}
