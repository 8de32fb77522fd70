package com.dallanex.quickpay;

final class HideMessageRunnable implements Runnable {
    final QuickPayCardView owner;

    HideMessageRunnable(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.mobileClear.setVisibility(8);
    }
}
