/*
 * Deletes one login-history row by removing it from the adapter's list and from AccountStore. When
 * the first row is removed it also clears the filled-in account, and it returns to the login area
 * once the list is empty.
 */
package com.selrovan.usersdk;

import android.view.View;

final class HistoryDeleteClickListener implements View.OnClickListener {

    private LoginHistoryAdapter adapter;

    private final int position;

    private final Account account;

    HistoryDeleteClickListener(LoginHistoryAdapter adapter, int position, Account account) {
        this.adapter = adapter;
        this.position = position;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        adapter.accounts.remove(position);
        if (position == 0) {
            adapter.fragment.fillAccount(null);
            if (adapter.getCount() == 0) adapter.fragment.showLoginArea();
        }
        adapter.notifyDataSetChanged();
        AccountStore.removeAccount(account);
    }
}
