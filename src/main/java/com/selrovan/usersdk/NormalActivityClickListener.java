package com.selrovan.usersdk;

import android.view.View;

/**
 * The demo's "activities" button: the account centre on its activities tab.
 */
final class NormalActivityClickListener implements View.OnClickListener {
    private YYHMainActivity mainActivity;

    NormalActivityClickListener(YYHMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        AccountManager.startAccountCenter(mainActivity, 1, false, 1, null);
    }
}
