/*
 * Adapts ChangeUserCallback to the page by passing each changed account straight to the page's
 * updateViewByAccount.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ChangeUserCallback;

final class UserChangeCallback implements ChangeUserCallback {
    private FragCenterFirstPage page;

    UserChangeCallback(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    @Override
    public final void updateViewByAccount(Account account) {
        page.updateViewByAccount(account);
    }
}
