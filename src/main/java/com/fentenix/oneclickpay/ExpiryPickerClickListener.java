/*
 * Opens the expiry date picker on click, telling it whether the screen is landscape and presetting
 * it with the activity's current year and month; the chosen date comes back through
 * ExpiryPickerCallback.
 */
package com.fentenix.oneclickpay;

import android.util.DisplayMetrics;
import android.view.View;

import com.fentenix.fastpay.ui.ExpiryDatePicker;

/**
 * 有效期选择按钮点击事件
 */
final class ExpiryPickerClickListener implements
        android.view.View.OnClickListener {
    final LLUnbindCardActivity activity;

    ExpiryPickerClickListener(LLUnbindCardActivity llunbindcardactivity) {
        activity = llunbindcardactivity;
    }

    @Override
    public final void onClick(View view) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
        // 宽不小于高时为true
        boolean flag;
        // A square screen counts as landscape: 1080x1080 gives true, while 1080 wide by 1920 high
        // gives false.
        if (displaymetrics.heightPixels > displaymetrics.widthPixels)
            flag = false;
        else
            flag = true;
        ExpiryDatePicker picker = new ExpiryDatePicker(activity, flag);
        picker.setListener(new ExpiryPickerCallback(this));
        // The listener is attached before show, and the stored year and month are passed so the
        // picker starts from the last choice.
        picker.show(activity.expiryYear, activity.expiryMonth);
    }
}
