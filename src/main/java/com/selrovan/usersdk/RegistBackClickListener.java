/*
 * Click handler that hands its registration fragment to FragRegist.finishRegist.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistBackClickListener implements
		View.OnClickListener {
	RegistBackClickListener(FragRegist fragRegist) {
		this.fragment = fragRegist;
	}

	private FragRegist fragment;

	public final void onClick(View view) {
		FragRegist.finishRegist(this.fragment);
	}
}
