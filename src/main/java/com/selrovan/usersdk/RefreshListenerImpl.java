/*
 * Pull-to-refresh listener for the feature page: each refresh calls loadApps with 0 on the loader
 * from AppListLoader.getInstance and sends the answer to AppRefreshCallback, which reaches page
 * through this object.
 */
package com.selrovan.usersdk;

final class RefreshListenerImpl implements ZCListView.OnRefreshListener {
    FragCenterMainFeaturePage page;

    RefreshListenerImpl(FragCenterMainFeaturePage fragcentermainfeaturepage) {
        super();
        page = fragcentermainfeaturepage;
    }

    @Override
    public final void onRefresh() {
        AppListLoader applistloader = AppListLoader
                .getInstance(page.getActivity(), null);
        int i = 0;
        AppRefreshCallback apprefreshcallback = new AppRefreshCallback(this);
        applistloader.loadApps(i, apprefreshcallback);
    }
}
