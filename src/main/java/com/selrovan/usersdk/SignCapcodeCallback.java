/*
 * Enables FragSign's static change-password button once a code fetch succeeds.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class SignCapcodeCallback implements GetCapcodeStep {
	public final void doSuccess(String capcode) {
		FragSign.changePswButton.setEnabled(true);
	}
}
