/*
 * On a click, moves the login dialog's view pager to its first page, index 0.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 第一个标签的点击事件监听器
 *
 */
final class FirstTabClickListener implements View.OnClickListener{
	private YYHLoginDialogActivity loginActivity;
	
	FirstTabClickListener(YYHLoginDialogActivity loginActivity){
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View v) {
		loginActivity.viewPager.setCurrentItem(0);
	}
}
