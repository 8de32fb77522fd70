/*
 * AsyncTask that runs AppListLoader.sendPhoneCaptcha with the stored request, string value and int
 * code on a background thread, with no listener given.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class LoginWithCodeTask extends AsyncTask {

    private final Activity activity;

    private final LoginRequest target;

    private final String value;
    private final int code;

    LoginWithCodeTask(Activity activity, LoginRequest target, String value, int code) {
        this.activity = activity;
        this.target = target;
        this.value = value;
        this.code = code;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        AppListLoader.getInstance(activity, null).sendPhoneCaptcha(target, value, code);
        return null;
    }

}
