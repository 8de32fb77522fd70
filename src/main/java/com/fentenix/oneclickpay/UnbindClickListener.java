/*
 * Click handler that submits the unbind-card form through the activity's static helpers, but only
 * when validateInputs accepts the current field values.
 */
package com.fentenix.oneclickpay;

import android.view.View;

final class UnbindClickListener implements View.OnClickListener {
    final YPUnbindCardActivity activity;

    UnbindClickListener(YPUnbindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (YPUnbindCardActivity.validateInputs(this.activity)) {
            YPUnbindCardActivity.submitInputParams(this.activity);
        }
    }
}
