/*
 * Opens OtherPlatformLogin's auth login for the fragment's activity, routing results to a
 * SignWeiboLoginListener that reads the fragment field kept here.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignWeiboLoginClickListener implements
		View.OnClickListener {
	SignWeiboLoginClickListener(FragSign fragSign) {
		this.fragment = fragSign;
	}

	FragSign fragment;

	public final void onClick(View view) {
		OtherPlatformLogin.getInstance();
		OtherPlatformLogin.showAuthLogin(this.fragment
				.getActivity(), new SignWeiboLoginListener(this));
	}
}
