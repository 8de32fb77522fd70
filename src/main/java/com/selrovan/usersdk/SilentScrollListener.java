/*
 * Ignores every scroll event, because both callbacks have empty bodies, so attaching it adds no
 * scroll behavior.
 */
package com.selrovan.usersdk;

import android.widget.AbsListView;

final class SilentScrollListener implements AbsListView.OnScrollListener {
    @Override
    public final void onScroll(AbsListView view,
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(
            AbsListView view, int scrollState) {
    }
}
