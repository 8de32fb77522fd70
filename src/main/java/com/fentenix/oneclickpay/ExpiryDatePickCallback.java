/*
 * Saves a date chosen in the expiry picker on the unbind-card activity. Once both year and month
 * are known, it shows the date as MM/YY and refreshes the pay button.
 */
package com.fentenix.oneclickpay;

import android.text.TextUtils;

import com.fentenix.fastpay.ui.ExpiryDateListener;

final class ExpiryDatePickCallback implements ExpiryDateListener {
    final ExpiryDateClickListener parent;

    ExpiryDatePickCallback(ExpiryDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onDateSelected(String year, String month) {
        // A year that is null or not four characters long is ignored completely, so the previous
        // values stay.
        if (year == null || year.length() != 4) {
            return;
        }
        else {
            this.parent.activity.expiryYear = year;
            // An invalid month keeps the earlier expiryMonth, so a new year can pair with an old
            // month.
            if (month != null && month.length() == 2) {
                this.parent.activity.expiryMonth = month;
            }

            // substring(2) of a four-character year is never empty, so in practice this waits for
            // a month to be set.
            if (TextUtils.isEmpty(this.parent.activity.expiryYear.substring(2)) || TextUtils.isEmpty(this.parent.activity.expiryMonth)) {
                return;
            }
            else {
                // 显示为 MM/YY
                this.parent.activity.validateTextView.setText(new StringBuilder().append(this.parent.activity.expiryMonth).append("/").append(this.parent.activity.expiryYear.substring(2)).toString());
                // For year 2027 and month 05 the field now reads 05/27, and the button check runs
                // after that text is set.
                YPUnbindCardActivity.updatePayButtonState(this.parent.activity);
                return;
            }
        }
    }
}
