/*
 * Span made by BasePage.createLinkText that hands clicks to the given listener.
 */
package com.dallanex.quickpay;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkSpan extends ClickableSpan
{
	final BasePage page;
	final View.OnClickListener listener;

	LinkSpan(BasePage page, View.OnClickListener listener)
	{
		this.page = page;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view)
	{
		this.listener.onClick(view);
	}

	@Override
	public final void updateDrawState(TextPaint paint)
	{
		// super keeps the standard link styling, such as the underline; only the color is then
		// replaced with ColorTheme.colorBright.
		super.updateDrawState(paint);
		paint.setColor(ColorTheme.colorBright);
	}
}
