/*
 * Same as LoginTagClickListener: the view's tag goes through YYHLoginActivity.parseTag, and the
 * result goes to onTagClicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SubmitTagClickListener implements View.OnClickListener {
    private YYHLoginActivity activity;
    SubmitTagClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onTagClicked(YYHLoginActivity.parseTag(view.getTag()));
    }

}
