package com.fentenix.pay.mobile.iapppaysecservice.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A dialog of the pay plug-in over the host activity, its content a view built in code.
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Activity activity) {
		super(activity);
	}

	public void setDialogContentView(View view) {
		setContentView(view);
	}
}
