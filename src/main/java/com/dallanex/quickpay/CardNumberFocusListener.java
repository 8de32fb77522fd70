/*
 * Focus handler for the card number field. On focus it hides the field's tag icon, shows the clear
 * button when the field has text, and logs an analytics event. On blur it shows the tag icon only
 * when the owner's card number check fails, and it always hides the clear button.
 */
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
            owner.cardNumberTagIcon.setVisibility(View.GONE);
            if (owner.cardNumberTagIcon.getVisibility() == 8 
                    && QuickPayCardView.hasText(owner.cardNumberEdit)) {
                owner.cardNumberClear.setVisibility(View.VISIBLE);
            }
            Analytics.trackEvent(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class),
                    "", true);
        } else {
            if (owner.isCardNumberValid()) {
                owner.cardNumberTagIcon.setVisibility(View.GONE);
            } else {
                owner.cardNumberTagIcon.setVisibility(View.VISIBLE);
            }
            owner.cardNumberClear.setVisibility(View.GONE);
        }
    }
}
