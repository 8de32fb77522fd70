/*
 * Applies the checkbox state to the fragment's password visibility and persists it under the
 * yyh_show_psw key through PasswordEncoder.
 */
package com.selrovan.usersdk;

import android.widget.CompoundButton;

final class SignPswVisibilityListener implements
		CompoundButton.OnCheckedChangeListener {
	SignPswVisibilityListener(FragSign fragSign) {
		this.fragment = fragSign;
	}

	private FragSign fragment;

	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		this.fragment.setPswVisible(isChecked);
		PasswordEncoder.putBoolean("yyh_show_psw", isChecked);
	}
}
