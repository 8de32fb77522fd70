/*
 * Feeds the account center's ViewPager from the fragment list held by YYHAccountCenter, so the
 * page count and each page come straight from that list. Both destroyItem overrides are empty, so
 * pages scrolled out of range are never removed from the FragmentManager and their state is never
 * saved.
 */
package com.selrovan.usersdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class AccountCenterPagerAdapter extends FragmentStatePagerAdapter {
    private YYHAccountCenter center;

    public AccountCenterPagerAdapter(YYHAccountCenter activity,
            FragmentManager fm) {
        super(fm);
        this.center = activity;
    }

    @Override
    public final int getCount() {
        return center.fragments.size();
    }

    @Override
    public final Fragment getItem(int pos) {
        return center.fragments.get(pos);
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
    }

    @Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
	}

}
