/*
 * On click, asks the loader from AppListLoader.getInstance for the sub-accounts of the current
 * ticket; the answer reaches AccountListCallback, which passes it to showSubAccountDialog on page,
 * so page stays package-visible for that callback.
 */
package com.selrovan.usersdk;

import android.view.View;

import java.util.List;

final class LoadAccountsClickListener implements View.OnClickListener {
    FragCenterFirstPage page;

    LoadAccountsClickListener(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    @Override
    public final void onClick(View v) {
        AppListLoader applistloader = AppListLoader
                .getInstance(page.getActivity(), null);
        List list = AccountStore.getAccounts();
        ListResultCallback listresultcallback = new AccountListCallback(this);
        applistloader.loadSubAccounts(AccountStore.getCurrentTicket(), listresultcallback);
    }
}
