/*
 * Finishes a login by reporting the current user as logged in; for quick-login accounts it first
 * stores the password given at construction in encoded form and saves the account.
 */
package com.selrovan.usersdk;

final class QuickLoginCallback implements StepCallback {
    private YYHLoginActivity activity;
    private final String password;

    QuickLoginCallback(YYHLoginActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onComplete() {
        Account currentUser = AccountManager.getCurrentUser();
        // Only accounts whose extraInfo is exactly way_quicklogin are rewritten.
        if (currentUser.extraInfo.equals("way_quicklogin")) {
            currentUser.password = PasswordEncoder.encode(password);
            AccountStore.saveAccount(currentUser);
        }

        UiHelper.notifyLoginSuccess(YYHLoginActivity.mCallBack, activity.context, AccountManager.getCurrentUser());
    }
}
