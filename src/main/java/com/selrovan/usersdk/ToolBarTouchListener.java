/*
 * Turns touches on the floating toolbar into either a tap that toggles unfolding or a drag that
 * moves the window and then slides it to the nearer screen side. A press records the start point
 * and shows the pressed style. Moves reposition the window once enough move events have arrived
 * while the bar is folded. A release either toggles or starts the handler-driven slide. All state
 * is in shared YYHToolBar fields, and ToolBarHandler also reads dragging.
 */
package com.selrovan.usersdk;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * 悬浮窗的触摸监听，把点击和拖拽事件分离开来
 *
 */
final class ToolBarTouchListener implements View.OnTouchListener{
	private YYHToolBar toolBar;
	
	ToolBarTouchListener(YYHToolBar toolBar){
		this.toolBar = toolBar;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下时，记录手指下的坐标
			// Start and last coordinates are set together, so the release test measures from this
			// press point.
			toolBar.lastX = toolBar.touchStartX = (int) event.getRawX();
			toolBar.lastY = toolBar.touchStartY = (int) event.getRawY();
			toolBar.dragging = true;
			YYHToolBar.setPressedStyle(toolBar);
			// Reset for each gesture; it counts move events, not pixels.
			toolBar.moveDistance = 0;
			break;

		case MotionEvent.ACTION_UP:// 松开时
			YYHToolBar.clearPressedStyle(toolBar);
			// Cleared before the slide starts, because the handler continues its steps only while
			// not dragging.
			toolBar.dragging = false;
			
			// A tap needs the release within 10 px of the recorded point on both axes and at most
			// 5 move events.
			if(Math.abs(toolBar.lastX - toolBar.touchStartX) <= 10 &&
					Math.abs(toolBar.lastX - event.getRawX()) <= 10 &&
					Math.abs(toolBar.lastY - toolBar.touchStartY) <= 10 && 
					Math.abs(toolBar.lastY - event.getRawY()) <= 10 && 
					toolBar.moveDistance <= 5){
				toolBar.toggleUnfold();	//开合
			}else{
				// The bar's center picks the side: on the left half it slides left, otherwise it
				// slides right.
				if(toolBar.layoutParams.x + toolBar.layoutParams.width / 2 <= toolBar.windowManager.getDefaultDisplay().getWidth() / 2){
					// The step is a tenth of the distance to the 10 px margin, at least 1: x = 110
					// gives 10, and x = 15 gives 0, raised to 1.
					toolBar.downTime = (toolBar.layoutParams.x - 10) / 10;
					if(toolBar.downTime <= 0){
						toolBar.downTime = 1;
					}
					toolBar.autoFoldThread.run();
				}else{
					// The same rule for the right side, using the gap between the bar's right edge
					// and the margin.
					toolBar.downTime = (toolBar.windowManager.getDefaultDisplay().getWidth() - 10 - toolBar.layoutParams.x - toolBar.layoutParams.width) / 10;
					if(toolBar.downTime <= 0){
						toolBar.downTime = 1;
					}
					toolBar.autoUnfoldThread.run();
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:// 滑动时
			// The window moves only while the bar is folded and after 5 move events, so small
			// jitter during a tap does not shift it.
			if(!toolBar.unfolded && toolBar.moveDistance >= 5){
				/*
				 * touch监听返回的X、Y坐标值是相对于整个屏幕的，需按窗口可见区域换算
				 */
				
				Rect frame = new Rect();
				toolBar.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame); // 窗口可见区域
				// Width of any screen area to the right of the visible frame, subtracted to turn
				// raw x into window x.
				int curBarWidth = toolBar.windowManager.getDefaultDisplay().getWidth() - frame.right;
				
				// Centers the bar under the finger on both axes, with y offset by the frame's top.
				toolBar.layoutParams.x = (int) event.getRawX() - toolBar.layoutParams.width / 2 - curBarWidth;
				toolBar.layoutParams.y = (int) event.getRawY() - frame.top - toolBar.layoutParams.height / 2;
				
				toolBar.windowManager.updateViewLayout(toolBar.rootView, toolBar.layoutParams); // 刷新
				toolBar.dragging = true;
			}
			toolBar.moveDistance++;
			break;
		}
		// Consumes every event, so the view's own touch handling does not also run.
		return true;
	}
}
