/*
 * Receives results of the TencentLogin flow; only onComplete acts, forwarding the bundle's
 * access_token and expires_in to FragSign.loginByQq for the clicked fragment, while the other
 * callbacks ignore their events.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class SignWechatLoginListener implements
		AuthLoginListener {
	private SignWechatLoginClickListener wechatLoginClickListener;

	SignWechatLoginListener(
			SignWechatLoginClickListener clickListener) {
		this.wechatLoginClickListener = clickListener;
	}

	public final void onCancel() {
	}

	public final void onComplete(Bundle bundle) {
		String accessToken = bundle.getString("access_token");
		String expiresIn = bundle.getString("expires_in");
		FragSign.loginByQq(this.wechatLoginClickListener.fragment, accessToken, expiresIn);
	}

	public final void onError(String error) {
	}

	public final void onException(String exception) {
	}
}
