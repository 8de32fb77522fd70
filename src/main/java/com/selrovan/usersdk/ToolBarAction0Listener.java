/*
 * On a click, opens account center page 0 with the toolbar's activity, orientation, animation flag
 * and listener, then passes the toolbar to YYHToolBar.toggleIfAutoUnfold.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 功能项0的动作
 *
 */
final class ToolBarAction0Listener implements View.OnClickListener{
	private YYHToolBar toolBar;
	
	ToolBarAction0Listener(YYHToolBar toolBar){
		this.toolBar = toolBar;
	}
	
	@Override
	public final void onClick(View v) {
		AccountManager.startAccountCenter(toolBar.activity, 
				toolBar.orientation, toolBar.enableAnim, 0, toolBar.mListener);
		YYHToolBar.toggleIfAutoUnfold(toolBar);
	}
}
