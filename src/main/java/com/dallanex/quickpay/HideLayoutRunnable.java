package com.dallanex.quickpay;

final class HideLayoutRunnable implements Runnable {
    final QuickPayCardView owner;

    HideLayoutRunnable(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.identityCodeClear.setVisibility(8);
    }
}
