/*
 * Builds StateListDrawable backgrounds for two kinds of buttons from named drawable resources in
 * the stored context. Each method loads new drawables on every call.
 */
package com.dallanex.quickpay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.dallanex.quickpay.util.ResourceUtil;

public final class ButtonDrawables {
	public Context context;

	public ButtonDrawables(Context context) {
		this.context = context;
	}

	public final Drawable forwardButtonDrawable() {
		StateListDrawable bgDrawable = new StateListDrawable();
		Drawable activity_d = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ump_forward_btn_forcus"));
		Drawable normal_d = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ump_forward_btn_normal"));   
		// A StateListDrawable takes the first entry whose states all match, so the pressed sets
		// come before the focused and plain enabled sets. Pressed shows the "forcus" image; every
		// other state shows the normal one.
		bgDrawable.addState(new int[] { android.R.attr.state_enabled, 
				android.R.attr.state_focused,
				android.R.attr.state_pressed }, activity_d);
		bgDrawable.addState(new int[] {
				android.R.attr.state_enabled,
				android.R.attr.state_pressed },
				activity_d);
		bgDrawable.addState(new int[] {
				android.R.attr.state_enabled,
				android.R.attr.state_focused },
				normal_d);
		bgDrawable.addState(new int[] {
				android.R.attr.state_enabled }, normal_d);
		// The empty set matches any state, so a disabled forward button also shows the normal
		// image.
		bgDrawable.addState(new int[] {}, normal_d);
		return bgDrawable;
	}

	public final Drawable smsButtonDrawable() {
		StateListDrawable bgDrawable = new StateListDrawable();
		Drawable activity_d = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ump_qucikpay_btn_sms_down"));
		Drawable normal_d = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ump_qucikpay_btn_sms_normal"));
		Drawable disable_d = context.getResources().getDrawable(ResourceUtil.getDrawableId(context, "ump_qucikpay_btn_sms_disable"));
		bgDrawable.addState(new int[] { android.R.attr.state_enabled,
				android.R.attr.state_focused,
				android.R.attr.state_pressed }, activity_d);
		bgDrawable.addState(new int[] {
				android.R.attr.state_enabled,
				android.R.attr.state_pressed },
				activity_d);
		bgDrawable.addState(new int[] {
				android.R.attr.state_enabled,
				android.R.attr.state_focused },
				normal_d);
		bgDrawable.addState(new int[] {
				android.R.attr.state_enabled }, normal_d);
		// Here the catch-all is reached only when state_enabled is absent, so a disabled SMS
		// button shows the disable image.
		bgDrawable.addState(new int[] {}, disable_d);
		return bgDrawable;
	}

}
