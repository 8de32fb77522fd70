package com.selrovan.usersdk;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Logs the picked account in with its ticket and closes the list.
 */
final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    private SubAccountDialog dialog;

    AccountItemClickListener(SubAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Account account = dialog.accounts.get(position);
        dialog.selectedIndex = position;
        AppListLoader.getInstance((Activity) dialog.mContext, YYHLoginActivity.mCallBack)
                .changeUser(account.ticket, dialog.callback);
        dialog.dismiss();
    }
}
