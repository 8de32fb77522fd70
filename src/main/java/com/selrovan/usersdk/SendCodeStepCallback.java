/*
 * Enables the retrieve screen's next button, which CheckLoginValidCallback disables while a code
 * is awaited.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetCapcodeStep;

final class SendCodeStepCallback implements GetCapcodeStep {
    private YYHLoginActivity activity;

    SendCodeStepCallback(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doSuccess(String capcode) {
        activity.retrieveNextButton.setEnabled(true);
    }
}
