/*
 * Click handler that asks FragSign to request a captcha for the fragment it holds.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignThirdClickListener implements View.OnClickListener {

    private FragSign fragment;

    SignThirdClickListener(FragSign fragSign2) {
        this.fragment = fragSign2;
    }

    @Override
    public final void onClick(View v) {
        FragSign.requestCaptcha(fragment);
    }
}
