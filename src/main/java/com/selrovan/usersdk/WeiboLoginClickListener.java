/*
 * On tap, clears the static lastUserName and opens the Weibo auth dialog through AuthLoginHelper,
 * with a WeiboAuthListener that reaches back through the activity field.
 */
package com.selrovan.usersdk;

import android.view.View;

final class WeiboLoginClickListener implements View.OnClickListener {
    @SuppressWarnings("synthetic-access")
    WeiboLoginClickListener(YYHLoginActivity activity2) {
        activity = activity2;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public final void onClick(View view) {
        YYHLoginActivity.lastUserName = "";
        // Only ensures the singleton exists; showAuthLogin is static.
        AuthLoginHelper.getInstance();
        AuthLoginHelper.showAuthLogin(
                activity.context,
                new WeiboAuthListener(this)
                );
    }

    YYHLoginActivity activity;

}
