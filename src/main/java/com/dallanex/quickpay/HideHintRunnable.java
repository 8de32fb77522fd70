package com.dallanex.quickpay;

final class HideHintRunnable implements Runnable {
    final QuickPayCardView owner;

    HideHintRunnable(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.cardHolderClear.setVisibility(8);
    }
}
