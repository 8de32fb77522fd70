/*
 * Updates the retrieve-account screen of YYHLoginActivity with what the account check found: an
 * email, a phone, or neither. In the email and phone cases it also relabels the next and back
 * buttons and sets their integer tags to 3 and 1.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.selrovan.model.CheckLoginValidStep;

final class CheckLoginValidCallback implements CheckLoginValidStep {
    private YYHLoginActivity activity;

    CheckLoginValidCallback(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doWhenHasEmail(String email) {
        // The resource string is a format pattern whose placeholder receives the email.
        String hasEmailTips = activity.getResources().getString(Res.getResId("string", "yyh_hasemail_tips"));
        activity.retrieveTipsView.setText(
                String.format(hasEmailTips, email)
                );
        activity.retrieveNextButton.setTag(3);
        activity.retrieveNextButton.setText("确定");

        activity.retrieveBackButton.setText("上一步");
        activity.retrieveBackButton.setTag(1);
    }

    @Override
    public final void doWhenNoEmailNoPhone() {
        activity.retrieveTipsView.setText(Res.getResId("string", "yyh_noemail_nophone"));
    }

    @Override
    public final void doWhenHasPhone(String phoneNumber) {
        activity.retrieveTipsView.setText("发送至手机：" + phoneNumber);
        // The number is kept in activity.phone, the same field PhoneBindCallback reads, and the
        // resend countdown starts at once.
        activity.phone = phoneNumber;

        activity.startResendCountdown();

        activity.retrieveCodeLayout.setVisibility(View.VISIBLE);

        activity.retrieveAccountLayout.setVisibility(View.GONE);
        activity.retrieveNextButton.setText("确定");
        activity.retrieveNextButton.setTag(3);
        // The button stays disabled until SendCodeStepCallback.doSuccess sets it enabled again.
        activity.retrieveNextButton.setEnabled(false);
        activity.retrieveNextButton.setBackgroundResource(Res.getResId("drawable", "yyh_button_register_unclickable"));
        activity.retrieveBackButton.setText("上一步");
        activity.retrieveBackButton.setTag(1);
    }
}
