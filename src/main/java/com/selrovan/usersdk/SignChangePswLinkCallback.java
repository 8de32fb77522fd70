/*
 * After the change-password link request succeeds, sets the retrieve tip text and tags the
 * next-to-retrieve button with the fragment's checkTag.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetChangePswLinkStep;

final class SignChangePswLinkCallback implements
		GetChangePswLinkStep {
	private FragSign fragment;

	SignChangePswLinkCallback(FragSign fragSign) {
		this.fragment = fragSign;
	}

	public final void doSuccess() {
		this.fragment.retrievePswTipView.setText(Res.getResId(
				"string", "yyh_retrieve_psw"));
		this.fragment.nextToRetrieveButton
				.setTag(this.fragment.checkTag);
	}
}
