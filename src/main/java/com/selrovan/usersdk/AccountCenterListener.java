/*
 * Callback kept by AccountManager for the account center, reporting a logout or a switch from an
 * old account to a new one.
 */
package com.selrovan.usersdk;

public abstract interface AccountCenterListener {
	public abstract void onLogout();
	public abstract void onChangeAccount(Account oldAccount, Account newAccount);
}
