/*
 * When YPUnbindCardActivity's CVV field gains focus, opens the secure keyboard seeded with the
 * field's current text; losing focus does nothing.
 */
package com.fentenix.oneclickpay;

import android.view.View;

final class CvvFocusListener implements View.OnFocusChangeListener {

    final YPUnbindCardActivity activity;

    CvvFocusListener(final YPUnbindCardActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
	if (hasFocus) {
	    activity.secureKeyboard.show(activity.cvv2Edit.getText().toString());
	}
    }
}
