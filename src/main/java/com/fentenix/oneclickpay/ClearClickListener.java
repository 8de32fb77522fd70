/*
 * Empties InputCardActivity's card number field when clicked, which also fires any text watchers
 * attached to that field.
 */
package com.fentenix.oneclickpay;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

    final InputCardActivity activity;

    ClearClickListener(final InputCardActivity pActivity) {
	this.activity = pActivity;
    }

    @Override
    public final void onClick(View v) {
	this.activity.cardNumberEdit.setText("");
    }
}
