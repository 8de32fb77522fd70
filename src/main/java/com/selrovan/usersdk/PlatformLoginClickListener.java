/*
 * Opens the TencentLogin auth dialog on tap, with a PlatformAuthListener that reaches back through
 * the activity field to finish login.
 */
package com.selrovan.usersdk;

import android.view.View;

final class PlatformLoginClickListener implements View.OnClickListener {

    @SuppressWarnings("synthetic-access")
    PlatformLoginClickListener(YYHLoginActivity activity2) {
        activity = activity2;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public final void onClick(View view) {
        // Only makes sure the singleton exists; the dialog is opened through the static method.
        TencentLogin.getInstance();
        TencentLogin.showAuthLogin(
                activity.context,
                new PlatformAuthListener(this)
        );
    }

    YYHLoginActivity activity;

}
