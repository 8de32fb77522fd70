/*
 * Click handler that also switches the sign-in fragment to its retrieve-password area.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignRetryClickListener implements
		View.OnClickListener {
	SignRetryClickListener(FragSign fragSign) {
		this.fragment = fragSign;
	}

	private FragSign fragment;

	public final void onClick(View view) {
		this.fragment.switchArea(this.fragment.RETRIEVE_PSW_INDEX);
	}
}
