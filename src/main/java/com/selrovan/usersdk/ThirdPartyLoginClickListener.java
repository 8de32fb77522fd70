/*
 * On tap, clears the static lastUserName and opens the OtherPlatformLogin auth dialog, with a
 * ThirdPartyAuthListener that reaches back through the activity field.
 */
package com.selrovan.usersdk;

import android.view.View;

final class ThirdPartyLoginClickListener implements View.OnClickListener {

    @SuppressWarnings("synthetic-access")
    ThirdPartyLoginClickListener(YYHLoginActivity activity2) {
        activity = activity2;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public final void onClick(View view) {
        // Only ensures the singleton exists; showAuthLogin is static.
        OtherPlatformLogin.getInstance();
        YYHLoginActivity.lastUserName = "";
        OtherPlatformLogin.showAuthLogin(
                activity.context,
                new ThirdPartyAuthListener(this)
        );
    }

    YYHLoginActivity activity;

}
