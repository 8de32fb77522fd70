/*
 * Submit handler. It logs the click, disables the submit button, starts a thread that re-enables
 * it after half a second, shows progress and moves focus to the header field. Then it either
 * starts the card lookup with a SubmitCallback or, when validation fails, dismisses the progress
 * and re-enables the button at once.
 */
package com.dallanex.quickpay;

import android.view.View;

// Form submission button click handler
final class SubmitClickListener implements View.OnClickListener {
    final QuickPayCardView owner;

    SubmitClickListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Analytics.trackEvent(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class),
                "", false);
        
        owner.submitButton.setClickable(false);
        new Thread(new ReenableClickRunnable(this)).start();

        if (!(owner.payParam.getRequestType() == PayType.SIGN)) {
            owner.progressHelper.showProgress("");
        } else {
            owner.progressHelper.showProgress("");
        }
        
        owner.headerEdit.requestFocus();
        
        if (QuickPayCardView.validateInput(owner)) {
            QuickPayCardView.queryCardBin(owner, new SubmitCallback(this));
        } else {
            owner.progressHelper.dismissProgress();
            owner.submitButton.setClickable(true);
        }
    }
}
