/*
 * Hands the sub-account list delivered by the loader to FragCenterFirstPage.showSubAccountDialog,
 * using the page held by the LoadAccountsClickListener that created it.
 */
package com.selrovan.usersdk;

import java.util.List;

final class AccountListCallback implements ListResultCallback {

    private LoadAccountsClickListener parent;

    AccountListCallback(LoadAccountsClickListener loadaccountsclicklistener) {
        super();
        parent = loadaccountsclicklistener;
    }

    @Override
    public final void onListReceived(List list) {
        FragCenterFirstPage.showSubAccountDialog(parent.page, list);
    }
}
