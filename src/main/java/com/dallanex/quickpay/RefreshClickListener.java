/*
 * Click handler that moves focus to the header field, so the input that had focus gets its blur
 * handling, and then opens the year picker dialog.
 */
package com.dallanex.quickpay;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final QuickPayCardView owner;

    RefreshClickListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.headerEdit.requestFocus();
        QuickPayCardView.showYearDialog(owner);
    }
}
