/*
 * Click handler that starts registration by passing its fragment to FragRegist.doRegist.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistOkClickListener implements
		View.OnClickListener {
	private FragRegist fragment;

	RegistOkClickListener(FragRegist fragRegist) {
		this.fragment = fragRegist;
	}

	public final void onClick(View view) {
		FragRegist.doRegist(this.fragment);
	}
}
