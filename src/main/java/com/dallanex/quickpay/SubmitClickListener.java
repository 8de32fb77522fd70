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
            owner.loadingDialog.show("");
        } else {
            owner.loadingDialog.show("");
        }
        
        owner.headerEdit.requestFocus();
        
        if (owner.isFormValid()) {
            owner.requestWithCallback(new SubmitCallback(this));
        } else {
            owner.loadingDialog.dismiss();
            owner.submitButton.setClickable(true);
        }
    }
}
