package com.dallanex.quickpay;

import android.content.DialogInterface;

// Reset fields dialog listener
final class ResetFieldsDialogListener implements DialogInterface.OnClickListener {
    final QuickPayCardView owner;

    ResetFieldsDialogListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (owner.captchaEdit != null) {
            owner.captchaEdit.setText("");
            owner.captchaTagIcon.setVisibility(0);
        }
        if (owner.cvvEdit != null) {
            owner.cvvEdit.setText("");
            owner.cvvTagIcon.setVisibility(0);
        }
    }
}
