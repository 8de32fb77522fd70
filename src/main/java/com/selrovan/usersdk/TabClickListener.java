/*
 * On tap, marks its fixed tab index as current in YYHAccountCenter, passing true, then moves the
 * ViewPager to that page.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    private YYHAccountCenter center;
    private final int tabIndex;

    TabClickListener(YYHAccountCenter accountCenter, int tabId) {
        this.center = accountCenter;
        this.tabIndex = tabId;
    }

    @Override
    public final void onClick(View v) {
        center.updateCurrentTab(tabIndex, true);
        center.viewPager.setCurrentItem(tabIndex);
    }

}
