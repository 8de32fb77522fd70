package com.selrovan.usersdk;

import android.view.View;

/**
 * "More" on the private letter: opens its link.
 */
final class ToggleClickListener implements View.OnClickListener {
    private PersonalNotificationDialog dialog;

    ToggleClickListener(PersonalNotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AccountManager.openWebPage(dialog.activity, dialog.extraText);
    }
}
