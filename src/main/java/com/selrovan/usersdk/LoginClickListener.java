/*
 * On a click, opens the login activity for the stored main activity, with a callback that builds
 * the toolbar and finishes the activity handed to it.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 登录按钮点击事件
 *
 */
final class LoginClickListener implements View.OnClickListener{
	YYHMainActivity mainActivity = null;
	
	LoginClickListener(YYHMainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void onClick(View v) {
		AccountManager.openYYHLoginActivity(mainActivity, 1, new LoginCallback(this), true);
	}
}
