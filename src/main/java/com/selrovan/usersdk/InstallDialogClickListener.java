/*
 * Handles the install dialog's button by closing the dialog first and then starting
 * FrameworkDownloadTask for the same activity, which copies and opens the bundled installer.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.View;

final class InstallDialogClickListener implements View.OnClickListener {
    private final Activity activity;
    private final InstallSelrovanDialog dialog;

    InstallDialogClickListener(InstallSelrovanDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        new FrameworkDownloadTask(activity).execute(new Void[0]);
    }
}
