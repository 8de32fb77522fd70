package com.selrovan.usersdk;

import android.app.Activity;
import android.view.View;

/**
 * Creates a sub-account with the nickname typed; ResponseCallback then switches to it.
 */
final class CreateLoginClickListener implements View.OnClickListener {
    SubAccountDialog dialog;

    CreateLoginClickListener(SubAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String nick = dialog.nicknameEdit.getText().toString().trim();
        if (nick.length() == 0) {
            UiHelper.showToast(dialog.mContext, "请输入昵称");
            return;
        }
        AppListLoader.getInstance((Activity) dialog.mContext, null)
                .createSubAccount(AccountStore.getCurrentTicket(), nick, new ResponseCallback(this));
    }
}
