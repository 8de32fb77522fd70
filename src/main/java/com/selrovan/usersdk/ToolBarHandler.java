/*
 * Applies the floating toolbar's window moves on the handler's thread: message 1111 slides the bar
 * toward the left margin, 1112 toward the right margin, and 1113 toggles unfolding. The move steps
 * change layoutParams.x and send 1111 or 1112. Each such message applies the layout and, unless
 * the finger is dragging or the position has stopped changing, runs the next step. lastFoldTick
 * holds the previous position, so a repeated position ends the chain.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Message;

/**
 * 处理悬浮窗更新UI的Handler
 *
 */
final class ToolBarHandler extends Handler{
	private YYHToolBar toolBar;
	
	ToolBarHandler(YYHToolBar toolBar){
		this.toolBar = toolBar;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Nothing happens while the toolbar has no activity, but the message still goes to the
		// base handler.
		if(toolBar.activity != null){
			switch(msg.what){
			case 1111:
				toolBar.windowManager.updateViewLayout(toolBar.rootView, toolBar.layoutParams);
				// The same x as on the last tick means the bar has stopped; the marker is reset so
				// that a later slide starts fresh.
				if(toolBar.layoutParams.x == toolBar.lastFoldTick){
					toolBar.lastFoldTick = -100000;
				}else{
					toolBar.lastFoldTick = toolBar.layoutParams.x;
					if(toolBar.layoutParams.x >= 10 + 11 && !toolBar.dragging){
						// run() is called directly, so the next step executes synchronously on
						// this thread, not on a new one.
						toolBar.autoFoldThread.run();
					}else if(toolBar.layoutParams.x > 10 + 1 && !toolBar.dragging){
						// Near the margin the step shrinks to x minus 11, e.g. 4 for x = 15.
						toolBar.downTime = toolBar.layoutParams.x - 1 - 10;
						toolBar.autoFoldThread.run();
					}else if(toolBar.layoutParams.x < 10 && !toolBar.dragging){
						// A bar that went past the 10 px margin is clamped back to exactly 10.
						toolBar.layoutParams.x = 10;
						toolBar.windowManager.updateViewLayout(toolBar.rootView, toolBar.layoutParams);
					}
				}
				break;
			case 1112:
				toolBar.windowManager.updateViewLayout(toolBar.rootView, toolBar.layoutParams);
				// Gap between the bar's right side and the display's right edge, the mirror of x
				// in case 1111.
				int leftToKeyBoard = toolBar.windowManager.getDefaultDisplay().getWidth() - 
						toolBar.layoutParams.width - toolBar.layoutParams.x;
				if(leftToKeyBoard == toolBar.lastFoldTick){
					toolBar.lastFoldTick = -100000;
				}else{
					toolBar.lastFoldTick = leftToKeyBoard;
					if(leftToKeyBoard >= 21 && !toolBar.dragging){
						toolBar.autoUnfoldThread.run();
					}else if(leftToKeyBoard > 11 && !toolBar.dragging){
						toolBar.downTime = leftToKeyBoard - 1 - 10;
						toolBar.autoUnfoldThread.run();
					}else if(leftToKeyBoard < 10 && !toolBar.dragging){
						// Shifts the bar left so the gap becomes exactly 10; a gap of 4 moves x by
						// -6.
						toolBar.layoutParams.x += leftToKeyBoard - 10;
						toolBar.windowManager.updateViewLayout(toolBar.rootView, toolBar.layoutParams);
					}
				}
				break;
			case 1113:
				toolBar.toggleUnfold();
				break;
			}
		}

		super.handleMessage(msg);
	}
}
