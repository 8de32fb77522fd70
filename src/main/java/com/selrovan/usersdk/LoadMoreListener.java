package com.selrovan.usersdk;

import android.view.View;

final class LoadMoreListener implements View.OnClickListener {
    FragCenterActivePage page;
    
    LoadMoreListener(FragCenterActivePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // No request is made once reachedEnd is set.
        if (!this.page.reachedEnd) {
            this.page.moreButton.setText("加载中...");
            // The button stays disabled until ActiveLoadMoreCallback re-enables it on success or
            // failure, which blocks duplicate page requests.
            this.page.moreButton.setEnabled(false);
            final AppListLoader loader = AppListLoader.getInstance(
                    this.page.getActivity(), null);
            loader.loadActives(this.page.nextStart, new ActiveLoadMoreCallback(this));
        }
    }
}
