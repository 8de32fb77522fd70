/*
 * Focus handler for the mobile number field. On focus it may clear the field and the mobile id
 * stored in the pay info, then logs an event, hides the tag icon and shows the clear button when
 * text remains. On blur the tag icon follows isMobileValid and the clear button is hidden.
 */
package com.dallanex.quickpay;

import android.view.View;

final class MobileFocusListener implements View.OnFocusChangeListener {
    final QuickPayCardView owner;

    MobileFocusListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            if (owner.mobileEdit.getText().toString().contains("")) {
                // The field and the stored mobile id are reset together, so the pay info does not
                // keep a number the field no longer shows.
                owner.mobileEdit.setText("");
                owner.payParam.getPayInfoBean().setMobileId("");
            }

            Analytics.trackEvent(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class), "", true);
            owner.mobileTagIcon.setVisibility(View.GONE);
            
            // 8 is View.GONE, which was just set, so in practice only the text check decides.
            if (owner.mobileTagIcon.getVisibility() == 8 
                    && QuickPayCardView.hasText(owner.mobileEdit)) {
                owner.mobileClear.setVisibility(View.VISIBLE);
            }
        } else {
            if (owner.isMobileValid()) {
                owner.mobileTagIcon.setVisibility(View.GONE);
            } else {
                owner.mobileTagIcon.setVisibility(View.VISIBLE);
            }
            owner.mobileClear.setVisibility(View.GONE);
        }
    }
}
