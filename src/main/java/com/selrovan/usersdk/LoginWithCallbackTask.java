/*
 * AsyncTask that, off the UI thread, encodes the password with PasswordEncoder and then passes the
 * request, login and encoded password to AppListLoader.registerPhoneWithPassword with the given
 * listener.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * 登录任务，线程实现
 * 
 */
final class LoginWithCallbackTask extends AsyncTask {

    private final Activity activity;
    private final CallBackListener listener;
    private final LoginRequest target;
    private final String login;
    private final String password;

    /**
     * Parameter order differs from the fields: password comes first and login last.
     */
    LoginWithCallbackTask(String password, Activity activity, CallBackListener listener, LoginRequest target, String login) {
        this.password = password;
        this.activity = activity;
        this.listener = listener;
        this.target = target;
        this.login = login;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Only the encoded form reaches AppListLoader; the plain password stays in this task's
        // field.
        String psw = PasswordEncoder.encode(password);
        AppListLoader.getInstance(activity, listener).registerPhoneWithPassword(target, login, psw);
        return null;
    }
}
