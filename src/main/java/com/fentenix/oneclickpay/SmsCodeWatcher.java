/*
 * After every edit to the SMS code field, recomputes YPUnbindCardActivity's pay button state. The
 * check reads the field directly, so only the after-change hook does any work.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;

final class SmsCodeWatcher implements TextWatcher {

    final YPUnbindCardActivity activity;

    SmsCodeWatcher(final YPUnbindCardActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
	YPUnbindCardActivity.updatePayButtonState(activity);
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
