/*
 * Receives the account center's callbacks: an account change does nothing, while a logout hides
 * the main activity's toolbar, reached through the click listener that created this callback, if
 * one exists.
 */
package com.selrovan.usersdk;

/**
 * 切出账户中心的回调
 *
 */
final class AccountCenterLogoutListener implements AccountCenterListener{
	private AccountCenterClickListener parentClick;
	
	AccountCenterLogoutListener(AccountCenterClickListener parentClick){
		this.parentClick = parentClick;
	}

	@Override
	public final void onChangeAccount(Account arg0, Account arg1) {
	}

	@Override
	public final void onLogout() {
		if(parentClick.mainActivity.toolBar != null){
			parentClick.mainActivity.toolBar.hide();
		}
	}
}
