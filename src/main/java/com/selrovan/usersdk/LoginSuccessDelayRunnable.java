/*
 * Runs after the switch-account tip's two-second delay. It shows the welcome toast only while the
 * activity is alive and not finishing, then always reports login success to the listener. Unlike
 * LoginFinishRunnable, it leaves the activity open.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

final class LoginSuccessDelayRunnable implements Runnable {
    private final Activity activity;
    private final Account account;
    private final CallBackListener listener;

    LoginSuccessDelayRunnable(Activity activity, Account account, CallBackListener listener) {
        this.activity = activity;
        this.account = account;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (activity != null && !activity.isFinishing()) {
            UiHelper.showWelcomeToast(activity,
                TextUtils.isEmpty(account.nickName) ? account.openName : account.nickName);
        }
        listener.onLoginSuccess(activity, account);
    }
}
