/*
 * Moves the toolbar right by downTime pixels and sends message 1112 so the handler applies the
 * move and decides the next step.
 */
package com.selrovan.usersdk;

/**
 * 工具条向右移动一步
 *
 */
final class ToolBarMoveRightTask implements Runnable {
	private YYHToolBar toolBar;

	ToolBarMoveRightTask(YYHToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public final void run() {
		toolBar.layoutParams.x = toolBar.layoutParams.x + toolBar.downTime;
		toolBar.handler.sendEmptyMessage(1112);
	}
}
