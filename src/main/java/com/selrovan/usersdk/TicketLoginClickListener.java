/*
 * On tap, calls UiHelper.setEnabled(false), requests the sub-account list for the current stored
 * ticket, and dismisses the dialog right away; TicketSubAccountListCallback shows the list when it
 * arrives.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TicketLoginClickListener implements View.OnClickListener {
    TicketLoginDialog dialog;

    TicketLoginClickListener(TicketLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        UiHelper.setEnabled(false);
        AppListLoader.getInstance(dialog.activity, null).loadSubAccounts(
                AccountStore.getCurrentTicket(),
                new TicketSubAccountListCallback(this)
                );
        dialog.dismiss();
    }

}
