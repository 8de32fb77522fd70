/*
 * Keeps YYHAccountCenter's tab bar in step with ViewPager swipes: scrolling moves the cursor by
 * the pixel offset, and a selected page updates the current tab, passing false.
 */
package com.selrovan.usersdk;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private YYHAccountCenter center;

    TabPageChangeListener(YYHAccountCenter accountCenter2) {
        this.center = accountCenter2;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int position, float currentPositionOffset,
            int pxOffset) {
        YYHAccountCenter.moveCursor(center, position, pxOffset);
    }

    @Override
    public final void onPageSelected(int pos) {
        center.updateCurrentTab(pos, false);
        Log.d("yyh", String.valueOf(pos));

        // Pages 4 and 1 start their content loading each time they are selected.
        if (pos == 4) {
            center.mainFeaturePage.startLoad();
        }
        if (pos == 1) {
            center.activePage.scheduleLoad();
        }
    }

}
