/*
 * Answers every shop-open request from the account center with false and does nothing else.
 */
package com.selrovan.usersdk;

import android.app.Activity;

final class OpenShopListener implements AccountCenterOpenShopListener{

	@Override
	public final boolean openShop(Activity arg0) {
		return false;
	}
	
}
