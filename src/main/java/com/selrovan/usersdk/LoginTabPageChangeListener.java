/*
 * Keeps the login dialog in step with its view pager: when a page is selected, the tab highlight
 * and the content view are both updated for that index, and scroll callbacks are ignored.
 */
package com.selrovan.usersdk;

import android.support.v4.view.ViewPager;

/**
 * 标签页切换事件监听器
 *
 */
final class LoginTabPageChangeListener implements ViewPager.OnPageChangeListener{
	private YYHLoginDialogActivity loginActivity;
	
	LoginTabPageChangeListener(YYHLoginDialogActivity loginActivity){
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onPageScrollStateChanged(int index) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int index) {
		loginActivity.updateTabState(index);
		loginActivity.updateContentViewState(index);
	}
}
