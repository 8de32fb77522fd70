/*
 * Finishes the activity handed to each callback, whatever the outcome. On success it first
 * replaces the main activity's toolbar: the old one is hidden, and a new one from
 * YYHToolBar.getInstance, given an account-change listener and a shop listener, is stored and
 * shown.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;

/**
 * 登录完成后的回调
 *
 */
final class LoginCallback extends CallBackListener{
	LoginClickListener parentClick = null;
	
	LoginCallback(LoginClickListener parentClick){
		this.parentClick = parentClick;
	}
	
	@Override
	public void onLoginSuccess(Activity acitvity, Account arg0) {
		if(parentClick.mainActivity.toolBar != null){
			parentClick.mainActivity.toolBar.hide();
		}
		// Reassigned only after the hide above, because once it is replaced the old toolbar can no
		// longer be reached from here.
		parentClick.mainActivity.toolBar = YYHToolBar.getInstance(parentClick.mainActivity, 2,
				0, 1 , false, 
				new AccountChangeListener(this), true, new OpenShopListener(), true);
		parentClick.mainActivity.toolBar.show();
		acitvity.finish();
	}
	
	@Override
	public void onError(Activity activity, ErrorMsg errorMsg) {
		activity.finish();
	}
	
	@Override
	public void onLoginError(Activity activity, LoginErrorMsg loginErrorMsg) {
		activity.finish();
	}
}
