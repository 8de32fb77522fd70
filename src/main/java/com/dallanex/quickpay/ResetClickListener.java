/*
 * Click handler that focuses the header field, so the input that had focus runs its blur handling,
 * and then opens the month picker through QuickPayCardView.showMonthDialog.
 */
package com.dallanex.quickpay;

import android.view.View;

// Reset form button click handler
final class ResetClickListener implements View.OnClickListener {
    final QuickPayCardView owner;

    ResetClickListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.headerEdit.requestFocus();
        QuickPayCardView.showMonthDialog(owner);
    }
}
