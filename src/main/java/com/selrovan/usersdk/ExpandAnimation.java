/*
 * The margin runs linearly between its starting value and a target, and the direction is chosen
 * from the starting margin. The view is made visible at construction and hidden once a collapse
 * completes.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/**
 * Slides a view in or out by animating its bottom margin.
 */
public class ExpandAnimation extends Animation {
	private View targetView;
	private RelativeLayout.LayoutParams layoutParams;
	private int originalBottomMargin, targetBottomMargin;
	private boolean collapsed = false;
	private boolean finished = false;

	public ExpandAnimation(View view, int durationMillis) {
		setDuration(durationMillis);
		targetView = view;
		layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// A starting margin of 0 means collapse: with height 120 the margin goes from 0 to -120
		// and the view ends GONE. Any other starting margin animates to 0. getHeight is 0 before
		// layout, so construct this after the view is measured.
		this.collapsed = layoutParams.bottomMargin == 0;
		originalBottomMargin = layoutParams.bottomMargin;
		targetBottomMargin = originalBottomMargin == 0 ? 0 - view.getHeight()
				: 0;
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		// For example, starting at -120 with target 0, interpolatedTime 0.5 gives -60.
		if (interpolatedTime < 1.0f) {
			layoutParams.bottomMargin = originalBottomMargin
					+ (int) ((targetBottomMargin - originalBottomMargin) * interpolatedTime);
			targetView.requestLayout();
		} else if (!finished) {
			layoutParams.bottomMargin = targetBottomMargin;
			targetView.requestLayout();
			if (collapsed)
				targetView.setVisibility(View.GONE);
			finished = true;
		}
	}

}
