/*
 * Requests the next page of apps from the page's nextStart offset and hands the result to a
 * LoadMoreCallback bound to this runnable.
 */
package com.selrovan.usersdk;

final class LoadMoreRunnable implements Runnable {
    AppListAdapter owner;

    LoadMoreRunnable(AppListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppListLoader.getInstance(this.owner.page.getActivity(), null)
                .loadApps(this.owner.page.nextStart, new LoadMoreCallback(this));
    }
}
