/*
 * Click listener that dismisses the given account dialog, whichever view it is attached to.
 */
package com.fentenix.openid;

import android.view.View;

class CancelClickListener  implements android.view.View.OnClickListener{
	final AccountMangerDialog dialog;

	CancelClickListener(AccountMangerDialog accountmangerdialog) {
		dialog = accountmangerdialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
