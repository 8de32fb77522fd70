/*
 * Re-checks whether the unbind-card activity's pay button should be enabled each time a watched
 * field's text changes.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;

final class CardTextWatcher implements TextWatcher {
    final YPUnbindCardActivity activity;

    CardTextWatcher(YPUnbindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only this callback acts, so the check runs once per edit with the final text; the other
        // two callbacks are empty.
        YPUnbindCardActivity.updatePayButtonState(this.activity);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
