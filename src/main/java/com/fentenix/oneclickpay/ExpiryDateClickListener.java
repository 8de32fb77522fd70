/*
 * Opens the expiry-date picker for the unbind-card activity, preselected with the activity's
 * current expiryYear and expiryMonth. The chosen date is handled by ExpiryDatePickCallback.
 */
package com.fentenix.oneclickpay;

import android.util.DisplayMetrics;
import android.view.View;

import com.fentenix.fastpay.ui.ExpiryDatePicker;

final class ExpiryDateClickListener implements View.OnClickListener {
    final YPUnbindCardActivity activity;

    ExpiryDateClickListener(YPUnbindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Only width and height are read. A square 1080x1080 display counts as landscape.
        int widthPixels = metrics.widthPixels;

        // 横屏时高度不大于宽度
        boolean landscape = metrics.heightPixels <= widthPixels;

        ExpiryDatePicker picker = new ExpiryDatePicker(this.activity, landscape);
        picker.setListener(new ExpiryDatePickCallback(this));
        picker.show(this.activity.expiryYear, this.activity.expiryMonth);
    }
}
