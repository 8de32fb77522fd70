/*
 * On click, takes InputCardActivity's card number with all spaces removed and either shows an
 * empty-number toast or passes the digits to the activity's card presenter as a request.
 */
package com.fentenix.oneclickpay;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class NextStepClickListener implements View.OnClickListener {

    final InputCardActivity activity;

    NextStepClickListener(final InputCardActivity pActivity) {
	this.activity = pActivity;
    }

    @Override
    public final void onClick(View v) {
	String str = activity.cardNumberEdit.getText().toString().replaceAll(" ", "");
	if (TextUtils.isEmpty(str)) {
	    Toast.makeText(activity, "卡号不能为空", Toast.LENGTH_LONG).show();
	} else {
	    activity.cardPresenter.sendRequest(str);
	}
    }
}
