/*
 * Hook handed to the account center for opening a shop from the given activity, returning a
 * boolean to its caller.
 */
package com.selrovan.usersdk;

import android.app.Activity;

public abstract interface AccountCenterOpenShopListener {
	public abstract boolean openShop(Activity activity);
}
