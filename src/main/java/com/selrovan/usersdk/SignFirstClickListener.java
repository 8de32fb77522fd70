package com.selrovan.usersdk;

import android.view.View;

final class SignFirstClickListener implements View.OnClickListener {

    private FragSign2 fragment;

    SignFirstClickListener(FragSign2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragSign2.loginWithInput(fragment);
    }
}
