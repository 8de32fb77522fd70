package com.selrovan.usersdk;

import android.widget.AbsListView;

/**
 * Scroll listener with empty handlers, so scrolling triggers nothing.
 */
final class SilentScrollListener implements AbsListView.OnScrollListener {
    @Override
    public final void onScroll(AbsListView paramAbsListView,
            int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public final void onScrollStateChanged(
            AbsListView paramAbsListView, int paramInt) {
    }
}
