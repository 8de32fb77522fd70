/*
 * On a click, opens account center page 2 with the toolbar's activity, orientation, animation flag
 * and listener, then passes the toolbar to YYHToolBar.toggleIfAutoUnfold.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 功能项2的动作
 *
 */
final class ToolBarAction2Listener implements View.OnClickListener{
	private YYHToolBar toolBar;
	
	ToolBarAction2Listener(YYHToolBar toolBar){
		this.toolBar = toolBar;
	}
	
	@Override
	public final void onClick(View v) {
		AccountManager.startAccountCenter(toolBar.activity,
				toolBar.orientation, toolBar.enableAnim, 2, toolBar.mListener);
		YYHToolBar.toggleIfAutoUnfold(toolBar);
	}
}
