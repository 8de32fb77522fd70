/*
 * On success, shows the code in FragRegist's static bound-phone text field and enables its static
 * bind button.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class RegistCapcodeCallback implements GetCapcodeStep {
	public final void doSuccess(String capcode) {
		FragRegist.bindedPhoneText.setText(capcode);
		FragRegist.bindPhoneButton.setEnabled(true);
	}
}
