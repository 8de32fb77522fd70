/*
 * Card lookup callback for submission: onCancel continues with QuickPayCardView.submitRequest, and
 * onError shows the message against the card number.
 */
package com.dallanex.quickpay;

final class SubmitCallback implements PayCallback {
    final SubmitClickListener parent;

    SubmitCallback(SubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onCancel() {
        QuickPayCardView.submitRequest(parent.owner);
    }

    @Override
    public final void onError(String err) {
        QuickPayCardView.showCardNumberError(parent.owner, err);
    }
}
