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
        // The refresh state is cleared only on a non-empty result; failures are handled in
        // doWhenFailed.
        if (responseapp.apps != null && responseapp.apps.size() > 0) {
            Log.d("yyh_account", "refresh app lists");
            PasswordEncoder.putString("yyh_applist", s);
            parent.page.appListView.onRefreshComplete();
            parent.page.showAppList(s, true);
            // The footer is added only when none is present, so refreshing repeatedly never stacks
            // footers.
            if (parent.page.noMoreApps)
                parent.page.appListView.removeFooterView(parent.page.footerView);
            else if (parent.page.appListView.getFooterViewsCount() == 0)
                parent.page.appListView.addFooterView(parent.page.footerView);
        }
    }

    @Override
    public final void doWhenFailed() {
        parent.page.appListView.onRefreshComplete();
    }
}
