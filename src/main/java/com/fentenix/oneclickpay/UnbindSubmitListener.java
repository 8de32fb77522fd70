/*
 * Click handler that opens the activity's secure keyboard, starting from the current cvv2Edit text
 * so editing continues from it.
 */
package com.fentenix.oneclickpay;

import android.view.View;

final class UnbindSubmitListener implements View.OnClickListener {
    final YPUnbindCardActivity activity;

    UnbindSubmitListener(YPUnbindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.secureKeyboard.show(this.activity.cvv2Edit.getText().toString());
    }
}
