/*
 * AsyncTask that calls AppListLoader.registerPhone with the stored request and ticket on a
 * background thread, passing no listener to getInstance.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.AsyncTask;

final class LoginTask extends AsyncTask {

    private final Activity activity;

    private final LoginRequest target;

    private final String ticket;

    LoginTask(Activity activity, LoginRequest target, String ticket) {
        this.activity = activity;
        this.target = target;
        this.ticket = ticket;

    }

    @Override
    protected final Object doInBackground(Object... params) {
        AppListLoader.getInstance(activity, null).registerPhone(target, ticket);
        return null;
    }

}
