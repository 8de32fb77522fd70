/*
 * Shows a toast in the owning dialog's activity: a success message with the returned number, or a
 * failure message for any other code.
 */
package com.fentenix.openid;

import android.widget.Toast;

class BindMobileResultCallback implements BindMobileCallback {
	final AccountMangerDialog dialog;

	BindMobileResultCallback(AccountMangerDialog accountmangerdialog) {
		dialog = accountmangerdialog;
	}
	
	@Override
	public void onCallBack(int code, String mobile) {
		// Only RETCODE_SUCCESS counts as success; fail and cancel both give the failure toast.
		if(code==BindMobileCallback.RETCODE_SUCCESS){
			Toast.makeText(dialog.activity, "绑定成功！"+mobile, Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(dialog.activity, "绑定失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
