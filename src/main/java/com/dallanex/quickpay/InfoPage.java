/*
 * Builds an information page from the help entry at index 5 of HelpContentRegistry. The page shows
 * a bold title, an image, the caller's text in half-width form and, if the entry has values, a
 * picture named by its first value. The constructor stores the caller's text as the entry's hint,
 * and buildContent reads it back from there. The constructor must therefore run before the content
 * is built.
 */
package com.dallanex.quickpay;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public class InfoPage extends BasePage {
	/**
	 * Converts full-width characters to ASCII one char at a time. U+3000 becomes a space, and
	 * U+FF01 to U+FF5E move down by 65248 (0xFEE0), so '１' (U+FF11) becomes '1' (U+0031). The
	 * length never changes.
	 */
	private static String toHalfWidth(String src) {
		char[] c = src.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '　') {
				c[i] = ' ';
			} else if (c[i] > '\uff00' && c[i] < '｟') {
				c[i] = (char) (c[i] - 65248);
			}
		}
		String returnString = new String(c);

		return returnString;
	}

	private OptionItem cardInfo;

	public InfoPage(DallanexActivity activity, String cardInfoStr) {
		super(activity, "", false);
		// Index 5 must hold an OptionItem, or the cast throws ClassCastException.
		cardInfo = (OptionItem) HelpContentRegistry.entries.get(5);
		cardInfo.setHint( cardInfoStr);// 设置提示文字
	}

	@Override
	protected final void buildContent(LinearLayout container) {
		container.setPadding(DensityUtil.dip2px(activity, 10), 0, DensityUtil.dip2px(activity, 10), 0);

		TextView operatorPromptTitle = new TextView(activity);
		operatorPromptTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams originalParams = new LinearLayout.LayoutParams(Layouts.matchWrapParams);
		originalParams.setMargins(0, DensityUtil.dip2px(activity, 10), 0, 0);
		operatorPromptTitle.setLayoutParams(originalParams);
		SpannableString spannableStringTitle = new SpannableString(cardInfo.getTitle());
		StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
		// Bold and dark grey (0xff4d4d4d) both span the whole title, from 0 to its length.
		spannableStringTitle.setSpan(boldSpan, 0, cardInfo.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringTitle.setSpan(new ForegroundColorSpan(0xff4d4d4d), 0, cardInfo.getTitle().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		operatorPromptTitle.setText(spannableStringTitle);
		operatorPromptTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		container.addView(operatorPromptTitle);

		container.addView(createImage(""));

		// 支持的银行卡图标提示
		TextView supportOpenCardTitle = new TextView(activity);
		LinearLayout.LayoutParams supportOpenCardTitleParams = new LinearLayout.LayoutParams(Layouts.matchWrapParams);
		supportOpenCardTitleParams.setMargins(0, DensityUtil.dip2px(activity, 10), 0, 0);
		supportOpenCardTitle.setLayoutParams(supportOpenCardTitleParams);
		// The spans use the unconverted hint's length, which still matches because toHalfWidth
		// keeps the length; a null cardInfoStr throws at toCharArray.
		SpannableString supportOpenCardTitleSpn = new SpannableString(toHalfWidth(cardInfo.getHint()));
		StyleSpan supportOpenCardTitleStyle = new StyleSpan(Typeface.NORMAL);
		supportOpenCardTitleSpn.setSpan(supportOpenCardTitleStyle, 0, cardInfo.getHint().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		supportOpenCardTitleSpn.setSpan(new ForegroundColorSpan(0xff4d4d4d), 0, cardInfo.getHint().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		supportOpenCardTitle.setText(supportOpenCardTitleSpn);
		supportOpenCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		container.addView(supportOpenCardTitle);
		// The picture is added only when the entry has at least one value, and only the first
		// value is used as the drawable name.
		if (cardInfo.getValues() != null && cardInfo.getValues().length != 0) {
			ImageView cardsPic = new ImageView(activity);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Layouts.matchWrapParams);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			cardsPic.setLayoutParams(layoutParams);
			cardsPic.setImageResource(ResourceUtil.getDrawableId(activity, cardInfo.getValues()[0]));
			container.addView(cardsPic);
		}

	}
}
