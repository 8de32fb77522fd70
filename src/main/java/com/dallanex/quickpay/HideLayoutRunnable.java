/*
 * Runnable that hides the identity code field's clear button; because it changes a view, it must
 * run on the UI thread.
 */
package com.dallanex.quickpay;
import android.view.View;

final class HideLayoutRunnable implements Runnable {
    final QuickPayCardView owner;

    HideLayoutRunnable(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.identityCodeClear.setVisibility(View.GONE);
    }
}
