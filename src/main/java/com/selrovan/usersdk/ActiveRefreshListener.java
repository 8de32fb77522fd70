/*
 * Handles the list's pull gesture by reloading activities from offset 0; unlike ActivePageLoader,
 * it neither checks nor sets pendingRefresh.
 */
package com.selrovan.usersdk;

final class ActiveRefreshListener implements ZCListView.OnRefreshListener {
    FragCenterActivePage page;
    
    ActiveRefreshListener(FragCenterActivePage page) {
        this.page = page;
    }

    @Override
    public final void onRefresh() {
        final AppListLoader loader = AppListLoader.getInstance(
                this.page.getActivity(), null);
        loader.loadActives(0, new ActiveRefreshCallback(this));
    }
}
