/*
 * Holds either a ColorStateList or a StateListDrawable for a button, depending on which
 * constructor ran; the getter for the other one returns null. The int constructor maps button
 * states to the given colours, and the String constructor loads two named drawables.
 */
package com.dallanex.quickpay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.dallanex.quickpay.util.ResourceUtil;

public abstract class ButtonStateBase {
	private StateListDrawable stateDrawable;
	private ColorStateList colorStates;
	protected Context context;

	public ButtonStateBase(Context context, int disabledColor,
						   int pressed_Enable, int disable_Enable) {
		this.context = context;
		// Paired index by index with states, and the first matching set wins. Pressed+enabled,
		// enabled+focused and focused alone take pressed_Enable; enabled alone takes
		// disabledColor; anything else takes disable_Enable.
		int[] colors = new int[] { pressed_Enable, pressed_Enable,
				disabledColor, pressed_Enable, disable_Enable };
		int[][] states = new int[][] {
				new int[] { android.R.attr.state_pressed,
						android.R.attr.state_enabled, },
						new int[] { android.R.attr.state_enabled, // 获得焦点|并可以点击
								android.R.attr.state_focused, },
						new int[] { android.R.attr.state_enabled // 可以点击
						},
						new int[] { android.R.attr.state_focused
						}, new int[] {} };
		colorStates = new ColorStateList(states, colors);
	}

	public ButtonStateBase(Context ctx, String nor, String pressed) {
		this.context = ctx;
		stateDrawable = new StateListDrawable();
		Drawable d1=ctx.getResources().getDrawable(ResourceUtil.getDrawableId(ctx, nor));
		Drawable d2=ctx.getResources().getDrawable(ResourceUtil.getDrawableId(ctx, pressed));
		// Pressed or focused shows the pressed drawable; otherwise enabled shows nor. A state with
		// none of the three matches no entry.
		stateDrawable.addState(new int[] { android.R.attr.state_pressed }, d2);
		stateDrawable.addState(new int[] {  android.R.attr.state_focused }, d2);
		stateDrawable.addState(new int[] { android.R.attr.state_enabled }, d1);
	}

	public final ColorStateList getColorStates() {
		return colorStates;
	}

	public final Drawable getStateDrawable() {
		return stateDrawable;
	}
}
