/*
 * Opens AuthLoginHelper's login for the fragment's activity, wiring results to a
 * SignQqLoginListener that reads the fragment field kept here.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignQqLoginClickListener implements
		View.OnClickListener {
	FragSign fragment;

	SignQqLoginClickListener(FragSign fragSign) {
		this.fragment = fragSign;
	}

	public final void onClick(View view) {
		AuthLoginHelper.getInstance();
		AuthLoginHelper.showAuthLogin(
				this.fragment.getActivity(),
				new SignQqLoginListener(this));
	}
}
