/*
 * On a click, moves the login dialog's view pager to the page at the activity's registTabIndex
 * rather than to a fixed index.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 第二个标签的点击事件监听器
 *
 */
final class SelectedTabClickListener implements View.OnClickListener{
	private YYHLoginDialogActivity loginActivity;
	
	SelectedTabClickListener(YYHLoginDialogActivity loginActivity){
		this.loginActivity = loginActivity;
	}
	
	@Override
	public final void onClick(View v) {
		loginActivity.viewPager.setCurrentItem(loginActivity.registTabIndex);
	}
}
