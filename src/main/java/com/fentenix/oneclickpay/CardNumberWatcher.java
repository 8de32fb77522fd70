/*
 * Watches InputCardActivity's card number field and, after each edit, sets that activity's
 * next-step button and clear button from the entered text.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class CardNumberWatcher implements TextWatcher {

    final InputCardActivity activity;

    CardNumberWatcher(final InputCardActivity pActivity) {
	this.activity = pActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
	// Spaces are removed before measuring, so 14 digits typed with separators stay below the
	// threshold and keep next step disabled, while 15 or more non-space characters enable it.
	String val = s.toString().replace(" ", "");
	val = val.trim();
	if (TextUtils.isEmpty(val) || (val.length() < 15)) {
	    this.activity.nextStepButton.setEnabled(false);
	} else {
	    this.activity.nextStepButton.setEnabled(true);
	}
	// The clear button shows whenever any non-space text remains.
	if (TextUtils.isEmpty(val)) {
	    this.activity.clearButton.setVisibility(View.GONE);
	} else {
	    this.activity.clearButton.setVisibility(View.VISIBLE);
	}
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
