/*
 * Runnable that hides the mobile number field's clear button; because it changes a view, it must
 * run on the UI thread.
 */
package com.dallanex.quickpay;
import android.view.View;

final class HideMessageRunnable implements Runnable {
    final QuickPayCardView owner;

    HideMessageRunnable(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.mobileClear.setVisibility(View.GONE);
    }
}
