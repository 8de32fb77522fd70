/*
 * Once the password step completes, hides section 0 and, only when the current account's extraInfo
 * is "way_quicklogin", stores the new password encoded by PasswordEncoder and saves the account.
 * extraInfo must not be null, because equals is called on it.
 */
package com.selrovan.usersdk;

final class QuickLoginPasswordCallback implements StepCallback {
    private FragCenterFirstPage page;
    private final String rawPassword;

    QuickLoginPasswordCallback(FragCenterFirstPage fragcenterfirstpage,
            String password) {
        super();
        page = fragcenterfirstpage;
        rawPassword = password;
    }

    @Override
    public final void onComplete() {
        FragCenterFirstPage.hideSection(page, 0);
        Account account = AccountManager.getCurrentUser();
        // 快速登录的账号保存新设置的密码
        if (account.extraInfo.equals("way_quicklogin")) {
            account.password = PasswordEncoder.encode(rawPassword);
            AccountStore.saveAccount(account);
        }
    }
}
