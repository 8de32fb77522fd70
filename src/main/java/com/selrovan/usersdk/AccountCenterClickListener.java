/*
 * Opens the account center for the stored main activity on a click, passing a logout callback that
 * hides that activity's toolbar.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 账户中心点击的监听器
 *
 */
final class AccountCenterClickListener implements View.OnClickListener{
	YYHMainActivity mainActivity = null;
	
	AccountCenterClickListener(YYHMainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void onClick(View v) {
		AccountManager.openYYHAccountCenter(mainActivity, 1, 
				false, new AccountCenterLogoutListener(this), null);
	}
}
