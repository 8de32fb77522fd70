package com.selrovan.usersdk;

import android.view.View;

final class SignFourthClickListener implements View.OnClickListener {

    private FragSign2 fragment;

    SignFourthClickListener(FragSign2 fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragSign2.resetPassword(fragment);
    }
}
