/*
 * Shows and hides one spinner ProgressDialog for the given context. The dialog is created lazily
 * on the first showProgress and reused afterwards.
 */
package com.dallanex.quickpay;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressHelper {

	private ProgressDialog progressDialog;
	protected Context context;

	public ProgressHelper(Context context) {
		this.context = context;
	}
	 
	public final void dismissProgress() {
		// Does nothing when no dialog was ever created or the dialog is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public final void showProgress(String text) {
		try{
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
			}
			// While the dialog is already showing, new text is not applied.
			if(!progressDialog.isShowing()){
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(text);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
		}catch (Exception e) {
			// Failures while creating or showing the dialog are printed and otherwise ignored.
			e.printStackTrace();
		} 
	}
	
}
