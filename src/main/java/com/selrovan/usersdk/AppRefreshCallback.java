/*
 * Handles the answer to a pull-to-refresh app request: a non-empty result is cached under
 * "yyh_applist" through PasswordEncoder.putString, applied to the page with the refresh flag set,
 * and the footer is then removed or re-added according to lastPage. Empty and failed results only
 * end the list's refreshing header.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

final class AppRefreshCallback implements AppListCallback {
    private RefreshListenerImpl parent;

    AppRefreshCallback(RefreshListenerImpl refreshlistenerimpl) {
        super();
        parent = refreshlistenerimpl;
    }

    @Override
    public final void onResult(ResponseApp responseapp, String s) {
        // The refresh state is cleared on every result; failures are handled in
        // doWhenFailed.
        if (responseapp.apps != null && responseapp.apps.size() > 0) {
            Log.d("yyh_account", "refresh app lists");
            PasswordEncoder.putString("yyh_applist", s);
            parent.page.listView.onRefreshComplete();
            parent.page.applyResponse(s, true);
            // The footer is added only when the list has none, so repeated refreshes never stack a
            // second footer.
            if (parent.page.lastPage)
                parent.page.listView.removeFooterView(parent.page.footerView);
            else if (parent.page.listView.getFooterViewsCount() == 0)
                parent.page.listView.addFooterView(parent.page.footerView);
        } else {
            parent.page.listView.onRefreshComplete();
        }
    }

    @Override
    public final void doWhenFailed() {
        parent.page.listView.onRefreshComplete();
    }
}
