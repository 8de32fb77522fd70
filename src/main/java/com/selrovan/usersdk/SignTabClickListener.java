package com.selrovan.usersdk;

import android.view.View;

/**
 * Always switches to area 0.
 */
final class SignTabClickListener implements View.OnClickListener {
	SignTabClickListener(FragSign2 fragSign) {
		this.fragment = fragSign;
	}

	private FragSign2 fragment;

	public final void onClick(View view) {
		this.fragment.switchArea(0);
	}
}
