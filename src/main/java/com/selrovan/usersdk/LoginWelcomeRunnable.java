/*
 * Posted two seconds after the notice that the quick-game password equals the account name. It
 * shows the welcome toast with the nickname, or with openName when the nickname is empty, only if
 * the activity is still alive. It then always calls the listener's onLoginSuccess and does not
 * finish the activity.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 登录成功后，欢迎用户登录
 */
final class LoginWelcomeRunnable implements Runnable {
    private final Activity activity;
    private final Account account;
    private final CallBackListener listener;

    /**
     * @param activity 上下文
     * @param account 当前的帐号
     * @param listener 回调开发者给出的接口
     */
    LoginWelcomeRunnable(Activity activity, Account account, CallBackListener listener) {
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
