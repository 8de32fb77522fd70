/*
 * Passes the received sub-account list, raw and unchecked, to
 * TicketLoginDialog.showSubAccountDialog for the dialog that started the request.
 */
package com.selrovan.usersdk;

import java.util.List;

final class TicketSubAccountListCallback implements ListResultCallback {
    private TicketLoginClickListener listener;

    TicketSubAccountListCallback(TicketLoginClickListener accountLoginListener) {
        this.listener = accountLoginListener;
    }

    @Override
    public final void onListReceived(List list) {
        TicketLoginDialog.showSubAccountDialog(listener.dialog, list);
    }

}
