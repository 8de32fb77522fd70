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
            bank.smsCodeTagIcon.setVisibility(8);
        } else if(!bank.isSmsCodeValid()) {
            bank.smsCodeTagIcon.setVisibility(0);
        } else {
            bank.smsCodeTagIcon.setVisibility(8);
        }
	}

	final QuickPayCardView bank;
}
