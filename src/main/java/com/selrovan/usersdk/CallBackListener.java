/*
 * Abstract callback that AccountManager stores in YYHLoginActivity.mCallBack. Subclasses receive
 * the activity together with either the logged-in account, an ErrorMsg or a LoginErrorMsg.
 */
package com.selrovan.usersdk;

import android.app.Activity;

import com.selrovan.model.ErrorMsg;
import com.selrovan.model.LoginErrorMsg;

public abstract class CallBackListener {
	public abstract void onLoginSuccess(Activity activity, Account account);
	public abstract void onError(Activity activity, ErrorMsg errorMsg);
	public abstract void onLoginError(Activity activity, LoginErrorMsg loginErrorMsg);
}
