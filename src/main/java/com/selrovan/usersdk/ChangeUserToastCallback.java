/*
 * Shows a short toast with the account's user name, using the main activity reached through the
 * click listener that started the switch.
 */
package com.selrovan.usersdk;

import android.widget.Toast;

import com.selrovan.model.ChangeUserCallback;

/**
 * 切换用户后的回调
 *
 */
final class ChangeUserToastCallback implements ChangeUserCallback{
	private ChangeUserClickListener parentClick = null;
	
	ChangeUserToastCallback(ChangeUserClickListener parentClick){
		this.parentClick = parentClick;
	}
	
	@Override
	public final void updateViewByAccount(Account account) {
		Toast.makeText(parentClick.mainActivity, account.userName, Toast.LENGTH_SHORT).show();
	}
}
