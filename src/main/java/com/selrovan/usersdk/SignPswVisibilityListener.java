package com.selrovan.usersdk;

import android.widget.CompoundButton;

final class SignPswVisibilityListener implements
		CompoundButton.OnCheckedChangeListener {
	SignPswVisibilityListener(FragSign2 fragSign) {
		this.fragment = fragSign;
	}

	private FragSign2 fragment;

	/**
	 * Applies the visibility, then stores the choice under "yyh_show_psw".
	 */
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		this.fragment.setPswVisible(isChecked);
		PasswordEncoder.putBoolean("yyh_show_psw", isChecked);
	}
}
