/*
 * Dialog click listener that cancels its dialog whichever button was pressed.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final DallanexActivity activity;

	CancelDialogListener(DallanexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
