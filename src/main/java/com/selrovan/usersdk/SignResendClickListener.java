package com.selrovan.usersdk;

import android.view.View;

final class SignResendClickListener implements
		View.OnClickListener {
	SignResendClickListener(FragSign2 fragSign) {
		this.fragment = fragSign;
	}

	private FragSign2 fragment;

	public final void onClick(View view) {
		this.fragment.switchArea(this.fragment.RETRIEVE_PSW_INDEX);
	}
}
