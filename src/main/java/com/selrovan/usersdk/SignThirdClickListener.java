package com.selrovan.usersdk;

import android.view.View;

final class SignThirdClickListener implements View.OnClickListener {

    private FragSign2 fragment;

    SignThirdClickListener(FragSign2 fragSign2) {
        this.fragment = fragSign2;
    }

    @Override
    public final void onClick(View v) {
        FragSign2.requestCaptcha(fragment);
    }
}
