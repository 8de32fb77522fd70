/*
 * Starts a user switch for the stored main activity on a click, with a callback that toasts the
 * new account's user name.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 切换用户点击事件
 *
 */
final class ChangeUserClickListener implements View.OnClickListener{
	YYHMainActivity mainActivity = null;
	
	ChangeUserClickListener(YYHMainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void onClick(View v) {
		AccountManager.changeUser(mainActivity, new ChangeUserToastCallback(this));
	}
}
