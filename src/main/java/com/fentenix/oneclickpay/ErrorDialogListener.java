/*
 * When the error dialog's button is pressed, ends the unbind-card screen with result 2 and returns
 * the shown error text under pay_error_retcode, as PayResultHandler set it up.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;
import android.content.Intent;

final class ErrorDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final PayResultHandler owner;
	final String errorMessage;

	ErrorDialogListener(PayResultHandler payresulthandler, String s) {
		owner = payresulthandler;
		errorMessage = s;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent();
		intent.putExtra("pay_error_retcode", errorMessage);
		owner.activity.setResult(2, intent);
		owner.activity.finish();
	}
}
