/*
 * Focus handler for the security code field. On focus it hides the tag icon, logs an event and
 * hides the soft keyboard; on blur the tag icon is shown only when isCvvValid fails.
 */
package com.dallanex.quickpay;

import android.view.View;
import com.dallanex.quickpay.util.DialogUtil;

// Security code field focus listener
final class SecurityCodeFocusListener implements View.OnFocusChangeListener {
    final QuickPayCardView owner;

    SecurityCodeFocusListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Unlike the other field focus handlers, this one shows or hides no clear button.
        if (hasFocus) {
            owner.cvvTagIcon.setVisibility(View.GONE);
            Analytics.trackEvent(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class),
                    "", true);
            DialogUtil.hideKeyboard(owner.activity);
        } else {
            if (owner.isCvvValid()) {
                owner.cvvTagIcon.setVisibility(View.GONE);
            } else {
                owner.cvvTagIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
