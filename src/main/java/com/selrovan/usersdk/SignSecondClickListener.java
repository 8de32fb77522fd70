/*
 * Click handler that starts FragSign's quick login for the fragment it was created with.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignSecondClickListener implements View.OnClickListener {

    private FragSign fragment;

    SignSecondClickListener(FragSign fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragSign.quickLogin(fragment);
    }
}
