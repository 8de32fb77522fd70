/*
 * On a click, opens account center page 1 with the toolbar's settings and listener, resets the
 * toolbar's state to 0, then passes the toolbar to YYHToolBar.toggleIfAutoUnfold.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 功能项1的动作
 *
 */
final class ToolBarAction1Listener implements View.OnClickListener{
	private YYHToolBar toolBar;
	
	ToolBarAction1Listener(YYHToolBar toolBar){
		this.toolBar = toolBar;
	}
	
	@Override
	public final void onClick(View v) {
		AccountManager.startAccountCenter(toolBar.activity,
				toolBar.orientation, toolBar.enableAnim, 1, toolBar.mListener);
		toolBar.state = 0;
		YYHToolBar.toggleIfAutoUnfold(toolBar);
	}
}
