/*
 * Applies the outcome of the login check to the sign-in fragment. An email on file fills the
 * formatted tip and tags the next button with sendToEmailTag; a phone switches to the
 * change-password area, stores the number in phoneNum and shows it; neither shows the
 * no-email-no-phone tip and tags the button with checkTag.
 */
package com.selrovan.usersdk;

import com.selrovan.model.CheckLoginValidStep;

final class SignCheckLoginValidStepImpl implements
		CheckLoginValidStep {
	private FragSign fragment;

	SignCheckLoginValidStepImpl(FragSign fragSign) {
		this.fragment = fragSign;
	}

	public final void doWhenHasEmail(String email) {
		String str = this.fragment.getResources().getString(
				Res.getResId("string", "yyh_hasemail_tips"));
		this.fragment.retrievePswTipView.setText(String.format(str,
				new Object[] { email }));
		this.fragment.nextToRetrieveButton
				.setTag(this.fragment.sendToEmailTag);
	}

	public final void doWhenHasPhone(String phone) {
		this.fragment.switchArea(this.fragment.CHANGE_PSW_INDEX);
		this.fragment.phoneNum = phone;
		this.fragment.receiverPhoneView.setText(phone);
	}

	public final void doWhenNoEmailNoPhone() {
		this.fragment.retrievePswTipView.setText(Res.getResId(
				"string", "yyh_noemail_nophone"));
		this.fragment.nextToRetrieveButton
				.setTag(this.fragment.checkTag);
	}
}
