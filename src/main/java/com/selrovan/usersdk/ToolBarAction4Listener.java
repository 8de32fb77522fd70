/*
 * On a click, opens account center page 4 with the toolbar's activity, orientation, animation flag
 * and listener, then calls YYHToolBar.toggleIfAutoUnfold.
 */
package com.selrovan.usersdk;

import android.view.View;

final class ToolBarAction4Listener implements View.OnClickListener{
	private YYHToolBar toolBar;
	
	ToolBarAction4Listener(YYHToolBar toolBar){
		this.toolBar = toolBar;
	}
	
	@Override
	public final void onClick(View v) {
		AccountManager.startAccountCenter(toolBar.activity, 
				toolBar.orientation, toolBar.enableAnim, 4, toolBar.mListener);
		YYHToolBar.toggleIfAutoUnfold(toolBar);
	}
}
