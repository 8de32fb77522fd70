/*
 * Dialog button handler for accepting the agreement. It ticks the agreement checkbox, shows a
 * progress indicator, and then submits through QuickPayCardView.submitRequest.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;

// Agreement accepted dialog listener
final class ConfirmAgreementListener implements DialogInterface.OnClickListener {
    final QuickPayCardView owner;

    ConfirmAgreementListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.agreementCheckBox.setChecked(true);
        owner.progressHelper.showProgress("");
        QuickPayCardView.submitRequest(owner);
    }
}
