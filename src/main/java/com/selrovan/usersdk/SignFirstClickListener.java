/*
 * Click handler that starts a login from the user's typed input through FragSign.loginWithInput.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignFirstClickListener implements View.OnClickListener {

    private FragSign fragment;

    SignFirstClickListener(FragSign fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragSign.loginWithInput(fragment);
    }
}
