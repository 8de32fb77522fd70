/*
 * Finishes a load-more request started by LoadMoreRunnable. It passes the info string to the
 * page's applyResponse with false, then removes the list footer once the page reports its last
 * page. A failure changes nothing.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class LoadMoreCallback implements AppListCallback {
    private LoadMoreRunnable parent;

    LoadMoreCallback(LoadMoreRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(ResponseApp response,
            String info) {
        FragCenterMainFeaturePage page = this.parent.owner.page;
        this.parent.owner.page.applyResponse(info, false);
        // lastPage is read after applyResponse, so any change that call makes is seen here.
        if (this.parent.owner.page.lastPage) {
            this.parent.owner.page.listView
                    .removeFooterView(this.parent.owner.page.footerView);
        }
    }

    @Override
    public final void doWhenFailed() {
        FragCenterMainFeaturePage page = this.parent.owner.page;
    }
}
