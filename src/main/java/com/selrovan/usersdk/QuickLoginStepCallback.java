/*
 * On a successful quick-login step, shows the account's user name in the login field and records
 * it in the static lastUserName.
 */
package com.selrovan.usersdk;

import com.selrovan.model.QuickLoginStep;

final class QuickLoginStepCallback implements QuickLoginStep {
    private YYHLoginActivity activity;

    QuickLoginStepCallback(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doWhenSuccess(Account account) {
        activity.userNameView.setText(account.userName);
        YYHLoginActivity.lastUserName = account.userName;
    }
}
