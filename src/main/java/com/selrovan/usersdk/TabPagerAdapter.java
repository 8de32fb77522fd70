/*
 * Supplies the login dialog's pager with fragments taken straight from the activity's fragments
 * list, so page count and order follow that list. The destroyItem, instantiateItem and
 * isViewFromObject overrides only delegate to the base adapter.
 */
package com.selrovan.usersdk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

/**
 * 标签内容的适配器
 *
 */
final class TabPagerAdapter extends FragmentStatePagerAdapter{
	private YYHLoginDialogActivity loginActivity;
	
	public TabPagerAdapter(YYHLoginDialogActivity loginActivity, FragmentManager fm) {
		super(fm);
		this.loginActivity = loginActivity;
	}

	@Override
	public final void destroyItem(View arg0, int arg1, Object arg2) {
		super.destroyItem(arg0, arg1, arg2);
	}

	@Override
	public final int getCount() {
		// Read on each call, so the count matches the list at that moment.
		int count = loginActivity.fragments.size();
		return count;
	}

	@Override
	public final Fragment getItem(int i) {
		Fragment f = (Fragment) loginActivity.fragments.get(i);
		return f;
	}

	@Override
	public final Object instantiateItem(View arg0, int arg1) {
		return super.instantiateItem(arg0, arg1);
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return super.isViewFromObject(arg0, arg1);
	}

}
