/*
 * When the step completes, hides section 2 and redraws the page from
 * YYHAccountCenter.currentAccount.
 */
package com.selrovan.usersdk;

final class ShowPageTwoCallback implements StepCallback {
    private FragCenterFirstPage page;

    ShowPageTwoCallback(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    @Override
    public final void onComplete() {
        FragCenterFirstPage.hideSection(page, 2);
        page.updateViewByAccount(YYHAccountCenter.currentAccount);
    }
}
