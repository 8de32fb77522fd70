/*
 * Concrete ButtonStateBase whose two constructors pass straight through, one building a colour
 * list, the other a drawable list.
 */
package com.dallanex.quickpay;

import android.content.Context;

public final class ButtonStateDrawable extends ButtonStateBase {
	public ButtonStateDrawable(Context ctx, String nor, String pressed) {
		super(ctx, nor, pressed);
	}

	public ButtonStateDrawable(Context context, int disabledColor, int pressed_Enable, int disable_Enable) {
		super(context, disabledColor, pressed_Enable, disable_Enable);
	}


}
