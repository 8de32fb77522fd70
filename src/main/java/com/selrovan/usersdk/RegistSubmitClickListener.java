/*
 * Click handler that passes its fragment to FragRegist.requestCapcode.
 */
package com.selrovan.usersdk;

import android.view.View;

final class RegistSubmitClickListener implements
		View.OnClickListener {
	RegistSubmitClickListener(FragRegist fragRegist) {
		this.fragment = fragRegist;
	}

	private FragRegist fragment;

	public final void onClick(View view) {
		FragRegist.requestCapcode(this.fragment);
	}
}
