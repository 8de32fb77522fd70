/*
 * When the step completes, hides section 1, redraws the page from YYHAccountCenter.currentAccount
 * and sets bindingNewPhone back to false.
 */
package com.selrovan.usersdk;

final class ShowPageOneCallback implements StepCallback {
    private FragCenterFirstPage page;

    ShowPageOneCallback(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    @Override
    public final void onComplete() {
        FragCenterFirstPage.hideSection(page, 1);
        page.updateViewByAccount(YYHAccountCenter.currentAccount);
        page.bindingNewPhone = false;
    }
}
