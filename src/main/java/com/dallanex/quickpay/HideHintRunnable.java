/*
 * Runnable that hides the card holder field's clear button when run; because it changes a view, it
 * must run on the UI thread.
 */
package com.dallanex.quickpay;
import android.view.View;

final class HideHintRunnable implements Runnable {
    final QuickPayCardView owner;

    HideHintRunnable(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.cardHolderClear.setVisibility(View.GONE);
    }
}
