/*
 * Click handler that forwards to FragSign.resetPassword for the fragment it was created with.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignFourthClickListener implements View.OnClickListener {

    private FragSign fragment;

    SignFourthClickListener(FragSign fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragSign.resetPassword(fragment);
    }
}
