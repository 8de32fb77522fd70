/*
 * Receives account-center events for the toolbar built after login: an account switch only logs
 * both open names, and a logout hides the main activity's toolbar, reached through the login
 * callback and its click listener.
 */
package com.selrovan.usersdk;

/**
 * 切换用户和注销的回调
 *
 */
final class AccountChangeListener implements AccountCenterListener{
	private LoginCallback parentCallback = null;
	
	AccountChangeListener(LoginCallback loginCallback){
		this.parentCallback = loginCallback;
	}
	
	@Override
	public final void onChangeAccount(Account oldAccount, Account newAccount) {
		Log.e("ycl", "ycl_onchange"+oldAccount.openName + " " +newAccount.openName);
	}

	@Override
	public final void onLogout() {
		if(parentCallback.parentClick.mainActivity.toolBar != null){
			parentCallback.parentClick.mainActivity.toolBar.hide();
		}
	}
}
