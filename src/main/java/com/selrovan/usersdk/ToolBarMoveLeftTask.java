/*
 * Moves the toolbar left by downTime pixels and sends message 1111 so the handler applies the move
 * and decides the next step.
 */
package com.selrovan.usersdk;

/**
 * 工具条向左移动一步
 *
 */
final class ToolBarMoveLeftTask implements Runnable{
	private YYHToolBar toolBar;
	
	ToolBarMoveLeftTask(YYHToolBar toolBar){
		this.toolBar = toolBar;
	}
	
	@Override
	public final void run() {
		toolBar.layoutParams.x = toolBar.layoutParams.x - toolBar.downTime;
		toolBar.handler.sendEmptyMessage(1111);
	}
}
