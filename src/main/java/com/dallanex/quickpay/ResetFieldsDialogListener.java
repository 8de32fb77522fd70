/*
 * Dialog button handler with the same effect as ClearFieldsDialogListener. It blanks whichever of
 * the captcha and CVV fields exist and shows their tag icons again, marking them as needing input.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;
import android.view.View;

// Reset fields dialog listener
final class ResetFieldsDialogListener implements DialogInterface.OnClickListener {
    final QuickPayCardView owner;

    ResetFieldsDialogListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each field is checked for null separately, so a form that has only one of them still
        // gets that one reset.
        if (owner.captchaEdit != null) {
            owner.captchaEdit.setText("");
            owner.captchaTagIcon.setVisibility(View.VISIBLE);
        }
        if (owner.cvvEdit != null) {
            owner.cvvEdit.setText("");
            owner.cvvTagIcon.setVisibility(View.VISIBLE);
        }
    }
}
