/*
 * Starts the first activity-list request from offset 0 unless one is already pending.
 */
package com.selrovan.usersdk;

final class ActivePageLoader implements Runnable {
    private FragCenterActivePage page;
    
    ActivePageLoader(FragCenterActivePage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        if (!this.page.pendingRefresh) {
            // Set before the request, so a second run while the request is outstanding does
            // nothing.
            this.page.pendingRefresh = true;
            AppListLoader loader = AppListLoader.getInstance(this.page.getActivity(), null);
            loader.loadActives(0, new ActivePageCallback(this.page));
        }
    }
}
