/*
 * Click handler that switches the sign-in fragment to its retrieve-password area.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignResendClickListener implements
		View.OnClickListener {
	SignResendClickListener(FragSign fragSign) {
		this.fragment = fragSign;
	}

	private FragSign fragment;

	public final void onClick(View view) {
		this.fragment.switchArea(this.fragment.RETRIEVE_PSW_INDEX);
	}
}
