/*
 * When the active response arrives, switches the app list loader to the response's ticket using
 * the dialog's callback, then dismisses the dialog.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.selrovan.model.ResponseWhole;

final class ResponseCallback {
    private CreateLoginClickListener dialogHolder;

    ResponseCallback(CreateLoginClickListener dialog) {
        this.dialogHolder = dialog;
    }

    public final void onActiveLoaded(ResponseWhole resp) {
        // mContext must be an Activity, or the cast throws.
        AppListLoader.getInstance((Activity) dialogHolder.dialog.mContext,
                YYHLoginActivity.mCallBack).changeUser(resp.ticket,
                dialogHolder.dialog.callback);
        dialogHolder.dialog.dismiss();
    }

}
