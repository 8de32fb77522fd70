/*
 * Handles the first app-list request for the page. A non-empty result is cached under
 * "yyh_applist", applied with the refresh flag false and shown through showList; an empty or
 * failed result ends the refresh header and sets page.loading back to false.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class InitialAppListCallback implements AppListCallback {
    private FragCenterMainFeaturePage page;

    InitialAppListCallback(FragCenterMainFeaturePage fragcentermainfeaturepage) {
        super();
        page = fragcentermainfeaturepage;
    }

    @Override
    public final void onResult(ResponseApp responseapp, String s) {
        if (responseapp.apps == null || responseapp.apps.size() <= 0) {
            page.listView.onRefreshComplete();
            page.loading = false;
            return;
        }
        PasswordEncoder.putString("yyh_applist", s);
        page.applyResponse(s, false);
        page.showList();
    }

    @Override
    public final void doWhenFailed() {
        page.listView.onRefreshComplete();
        page.loading = false;
    }
}
