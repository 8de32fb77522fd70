package com.dallanex.quickpay;

import android.view.View;

final class CardNumberFocusListener implements View.OnFocusChangeListener {
    final QuickPayCardView owner;

    CardNumberFocusListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.cardNumberTagIcon.setVisibility(8);
            if (owner.cardNumberTagIcon.getVisibility() == 8 
                    && QuickPayCardView.hasText(owner.cardNumberEdit)) {
                owner.cardNumberClear.setVisibility(0);
            }
            Analytics.trackEvent(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class),
                    "", true);
        } else {
            if (owner.isCardNumberValid()) {
                owner.cardNumberTagIcon.setVisibility(8);
            } else {
                owner.cardNumberTagIcon.setVisibility(0);
            }
            owner.cardNumberClear.setVisibility(8);
        }
    }
}
