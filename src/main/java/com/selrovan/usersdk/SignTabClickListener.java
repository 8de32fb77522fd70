/*
 * Click handler that switches the sign-in fragment to area index 0.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignTabClickListener implements View.OnClickListener {
	SignTabClickListener(FragSign fragSign) {
		this.fragment = fragSign;
	}

	private FragSign fragment;

	public final void onClick(View view) {
		this.fragment.switchArea(0);
	}
}
