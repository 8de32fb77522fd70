/*
 * Click handler that makes its registration fragment send the bind-phone request.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistBindPhoneClickListener implements
		View.OnClickListener {
	RegistBindPhoneClickListener(FragRegist fragRegist) {
		this.fragment = fragRegist;
	}

	private FragRegist fragment;

	public final void onClick(View view) {
		this.fragment.sendBindPhoneRequest();
	}
}
