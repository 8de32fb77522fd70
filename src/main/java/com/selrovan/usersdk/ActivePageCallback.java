/*
 * Handles the first load of the activity list, started by ActivePageLoader. An empty result shows
 * a no-activities message in the loading view; otherwise the response is applied and the list is
 * shown.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.TextView;

import com.selrovan.model.ResponseActive;

final class ActivePageCallback implements ActiveCallback {
    private FragCenterActivePage page;
    
    ActivePageCallback(FragCenterActivePage page) {
        this.page = page;
    }

    @Override
    public final void onActiveLoaded(ResponseActive response,
            String detailUrlPrefix) {
        // A null list and an empty list are both treated as no activities, and the early return
        // keeps the list hidden.
        if (response.actives == null || response.actives.size() <= 0) {
            this.page.loadingView.setVisibility(View.VISIBLE);
            TextView loadingText = (TextView) this.page.loadingView.findViewById(Res.getResId("id",
                    "yyh_center_active_loading_text"));
            loadingText.setText("暂无活动");
            return;
        }
        FragCenterActivePage.applyActiveResponse(
                this.page,
                detailUrlPrefix,
                false);
        FragCenterActivePage.showListView(this.page);
    }

    @Override
    public final void doWhenFailed() {
        this.page.listView.onRefreshComplete();
        // Clearing pendingRefresh lets ActivePageLoader start another request.
        this.page.pendingRefresh = false;
    }
}
