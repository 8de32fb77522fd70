/*
 * After the change-password link request succeeds, swaps in the retrieve-password tip and clears
 * the next button's listener, so further taps run no handler.
 */
package com.selrovan.usersdk;

import com.selrovan.model.GetChangePswLinkStep;

final class ChangePswLinkCallback implements GetChangePswLinkStep {
    private YYHLoginActivity activity;

    ChangePswLinkCallback(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doSuccess() {
        activity.retrieveTipsView.setText(Res.getResId("string", "yyh_retrieve_psw"));

        activity.retrieveNextButton.setOnClickListener(null);
    }
}
