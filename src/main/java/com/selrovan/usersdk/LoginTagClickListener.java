/*
 * Passes the tapped view's tag through YYHLoginActivity.parseTag to onTagClicked;
 * SubmitTagClickListener does exactly the same.
 */
package com.selrovan.usersdk;

import android.view.View;

final class LoginTagClickListener implements View.OnClickListener {
    private YYHLoginActivity activity;

    LoginTagClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onTagClicked(YYHLoginActivity.parseTag(view.getTag()));
    }
}
