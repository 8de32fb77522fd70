/*
 * AsyncTask that passes its login and password strings unchanged to
 * AppListLoader.verifyPhoneCaptcha on a background thread; unlike LoginWithCallbackTask, it
 * encodes nothing.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class LoginWithPasswordTask extends AsyncTask {

    private final Activity activity;

    private final LoginRequest target;

    private final String login;
    private final String password;

    LoginWithPasswordTask(Activity activity, LoginRequest target, String login, String password) {
        this.activity = activity;
        this.target = target;
        this.login = login;
        this.password = password;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        AppListLoader.getInstance(activity, null).verifyPhoneCaptcha(target, login, password);
        return null;
    }

}
