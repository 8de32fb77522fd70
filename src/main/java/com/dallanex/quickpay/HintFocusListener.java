/*
 * Shows or hides the SMS code tag icon as its field loses or gains focus, and dismisses any open
 * alert when the field gains focus.
 */
package com.dallanex.quickpay;

import android.view.View;

import com.dallanex.quickpay.util.DialogUtil;

final class HintFocusListener implements View.OnFocusChangeListener {
    HintFocusListener(QuickPayCardView bank) {
		this.bank = bank;
	}

	@Override
	public final void onFocusChange(View view, boolean focus) {
        if(focus) {
            DialogUtil.dismissAlert(bank.activity);
            bank.smsCodeTagIcon.setVisibility(View.GONE);
        } else if(!bank.isSmsCodeValid()) {
            bank.smsCodeTagIcon.setVisibility(View.VISIBLE);
        } else {
            bank.smsCodeTagIcon.setVisibility(View.GONE);
        }
	}

	final QuickPayCardView bank;
}
