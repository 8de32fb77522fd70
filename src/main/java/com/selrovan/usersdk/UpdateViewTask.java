/*
 * Runnable that redraws the page from AccountManager.getCurrentUser, read when it runs, not when
 * it was created.
 */
package com.selrovan.usersdk;

final class UpdateViewTask implements Runnable {
    private FragCenterFirstPage page;

    UpdateViewTask(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    @Override
    public final void run() {
        Account account = AccountManager.getCurrentUser();
        page.updateViewByAccount(account);
    }
}
