/*
 * Takes text entered on the secure keyboard and copies it into the activity's cvv2Edit field.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.input.InputListener;

final class CardNumberCallback implements InputListener {
    final YPUnbindCardActivity activity;

    CardNumberCallback(YPUnbindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(String text) {
        this.activity.cvv2Edit.setText(text.toString());
        // Runs after setText, so the button check sees the newly entered value.
        YPUnbindCardActivity.updatePayButtonState(this.activity);
    }
}
