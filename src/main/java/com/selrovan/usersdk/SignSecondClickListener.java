package com.selrovan.usersdk;

import android.view.View;

final class SignSecondClickListener implements View.OnClickListener {

    private FragSign2 fragment;

    SignSecondClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragSign2.quickLogin(fragment);
    }
}
