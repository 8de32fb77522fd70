/*
 * Handles a tap on a history row's container by filling that account into the login form and
 * switching back to the login area.
 */
package com.selrovan.usersdk;

import android.view.View;

final class HistoryItemClickListener implements View.OnClickListener {

    private LoginHistoryAdapter adapter;

    private final Account account;

    HistoryItemClickListener(LoginHistoryAdapter adapter, Account account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        adapter.fragment.fillAccount(account);
        adapter.fragment.showLoginArea();
    }
}
