/*
 * Takes the year and month chosen in the expiry picker, saves them on the unbind-card activity and
 * shows them as MM/YY in the expiry field before re-running the input check.
 */
package com.fentenix.oneclickpay;

import android.text.TextUtils;

import com.fentenix.fastpay.ui.ExpiryDateListener;

/**
 * 有效期选择回调
 */
final class ExpiryPickerCallback implements ExpiryDateListener {
    final ExpiryPickerClickListener parent;

    ExpiryPickerCallback(ExpiryPickerClickListener expirypickerclicklistener) {
        parent = expirypickerclicklistener;
    }

    @Override
    public final void onDateSelected(String year, String month) {
        // 年份
        if (year != null && year.length() == 4) {
            parent.activity.expiryYear = year;
            // 月份
            if (month != null && month.length() == 2) {
                parent.activity.expiryMonth = month;
            }
            // 有效期赋值
            if (!TextUtils.isEmpty(parent.activity.expiryYear.substring(2))
                    && !TextUtils.isEmpty(parent.activity.expiryMonth)) {
                parent.activity.expiryText.setText(parent.activity.expiryMonth
                        + "/"
                        + parent.activity.expiryYear.substring(2));
                parent.activity.onInputChanged();
            }
        }
    }
}
