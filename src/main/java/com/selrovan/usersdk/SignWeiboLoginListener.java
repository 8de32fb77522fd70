/*
 * Receives results of the OtherPlatformLogin flow; only onComplete acts, forwarding the bundle's
 * access_token and expires_in to FragSign.loginByRenren for the clicked fragment, while the other
 * callbacks ignore their events.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class SignWeiboLoginListener implements
		AuthLoginListener {
	private SignWeiboLoginClickListener weiboLoginClickListener;

	SignWeiboLoginListener(
			SignWeiboLoginClickListener clickListener) {
		this.weiboLoginClickListener = clickListener;
	}

	public final void onCancel() {
	}

	public final void onComplete(Bundle bundle) {
		String accessToken = bundle.getString("access_token");
		String expiresIn = bundle.getString("expires_in");
		FragSign.loginByRenren(this.weiboLoginClickListener.fragment, accessToken, expiresIn);
	}

	public final void onError(String error) {
	}

	public final void onException(String exception) {
	}
}
