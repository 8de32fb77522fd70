/*
 * Completes a pull-to-refresh of the activity list started by ActiveRefreshListener. A non-empty
 * result is applied with the flag true, where the first-load and load-more callbacks pass false,
 * and the footer is then matched to the page's end state.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

final class ActiveRefreshCallback implements ActiveCallback {
    private ActiveRefreshListener listener;
    
    ActiveRefreshCallback(ActiveRefreshListener activeRefreshListener) {
        this.listener = activeRefreshListener;
    }

    @Override
    public final void onActiveLoaded(ResponseActive response,
            String detailUrlPrefix) {
        // Only a non-empty result updates the list or the footer; every result ends the refresh.
        if (response.actives != null && response.actives.size() > 0) {
            this.listener.page.listView.onRefreshComplete();
            FragCenterActivePage.applyActiveResponse(
                    this.listener.page,
                    detailUrlPrefix,
                    true);
            // When the page has more to load the footer is added back, because
            // ActiveLoadMoreCallback may have removed it at an earlier end; the count check keeps
            // it from being added twice.
            if (this.listener.page.reachedEnd) {
                this.listener.page.listView
                        .removeFooterView(this.listener.page.footerView);
            } else if (this.listener.page.listView.getFooterViewsCount() == 0) {
                this.listener.page.listView.addFooterView(this.listener.page.footerView);
            }
        } else {
            this.listener.page.listView.onRefreshComplete();
        }
    }

    @Override
    public final void doWhenFailed() {
        this.listener.page.listView.onRefreshComplete();
    }
}
