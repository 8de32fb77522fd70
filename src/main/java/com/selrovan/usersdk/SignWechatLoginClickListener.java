/*
 * Opens TencentLogin's auth login for the fragment's activity, routing results to a
 * SignWechatLoginListener that reads the fragment field kept here.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignWechatLoginClickListener implements
		View.OnClickListener {
	SignWechatLoginClickListener(FragSign fragSign) {
		this.fragment = fragSign;
	}

	FragSign fragment;

	public final void onClick(View view) {
		TencentLogin.getInstance();
		TencentLogin.showAuthLogin(this.fragment
				.getActivity(), new SignWechatLoginListener(this));
	}
}
