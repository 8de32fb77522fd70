/*
 * Focus handler for the captcha field. On focus it logs an event, hides the tag icon and shows the
 * clear button when the field has text. On blur the tag icon appears only when isCaptchaValid
 * fails, and the clear button is hidden.
 */
package com.dallanex.quickpay;

import android.view.View;

// Captcha field focus listener
final class VerifyCodeFocusListener implements View.OnFocusChangeListener {
    final QuickPayCardView owner;

    VerifyCodeFocusListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Analytics.trackEvent(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class), "", true);
            owner.captchaTagIcon.setVisibility(View.GONE);
            // 8 is View.GONE, which was just set, so in practice only hasText decides.
            if (owner.captchaTagIcon.getVisibility() == 8 
                    && QuickPayCardView.hasText(owner.captchaEdit)) {
                owner.captchaClear.setVisibility(View.VISIBLE);
            }
        } else {
            if (owner.isCaptchaValid()) {
                owner.captchaTagIcon.setVisibility(View.GONE);
            } else {
                owner.captchaTagIcon.setVisibility(View.VISIBLE);
            }
            owner.captchaClear.setVisibility(View.GONE);
        }
    }
}
