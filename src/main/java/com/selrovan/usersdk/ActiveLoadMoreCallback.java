/*
 * Completes a load-more request started by LoadMoreListener. A result is applied to the page, the
 * footer is removed once the page reports its end, and the more button is restored in every case.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

final class ActiveLoadMoreCallback implements ActiveCallback {
    private LoadMoreListener loadMoreListener;
    
    ActiveLoadMoreCallback(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public final void onActiveLoaded(ResponseActive response,
            String detailUrlPrefix) {
        FragCenterActivePage page = this.loadMoreListener.page;
        FragCenterActivePage.applyActiveResponse(
                this.loadMoreListener.page,
                detailUrlPrefix,
                false);
        // Checked after the response is applied so that this batch's end state counts; removing
        // the footer hides the more button.
        if (this.loadMoreListener.page.reachedEnd) {
            this.loadMoreListener.page.listView
                    .removeFooterView(this.loadMoreListener.page.footerView);
        }
        this.loadMoreListener.page.moreButton.setText("加载更多");
        this.loadMoreListener.page.moreButton.setEnabled(true);
    }

    @Override
    public final void doWhenFailed() {
        FragCenterActivePage page = this.loadMoreListener.page;
        // On failure the list is left unchanged and nextStart is not touched, so re-enabling the
        // button lets the user retry the same offset.
        this.loadMoreListener.page.moreButton.setText("加载更多");
        this.loadMoreListener.page.moreButton.setEnabled(true);
    }
}
