/*
 * Builds a floating notice panel and attaches it directly to the window manager instead of using a
 * Dialog. show() inflates the layout through Res lookups and renders the HTML message. It rebuilds
 * each link as a LinkSpan bound to this object, wires the close and "more" views, then sizes and
 * positions the panel from dimension resources. The WindowManager and inflated view are kept in
 * fields once show() runs. Res must already hold the package name, or every lookup returns 0 and
 * the view searches fail.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class PersonalNotificationDialog {

	WindowManager windowManager;
	CheckBox noMoreAlertBox;
	private String message;
	private String moreText;
	private TextView messageView;
	private TextView moreView;
	private Button closeButton;
	View contentView;
	String extraText;
	public static final String KEY_SHOW_PERSON_LETTER = "KEY_SHOW_PERSON_LETTER";
	Activity activity;

	public void show(Activity context, String message, String newUrl,
			String extraText) {
		this.message = message;
		moreText = newUrl;
		this.extraText = extraText;
		this.activity = context;
		final LayoutInflater inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(Res.getResId("layout",
				"yyh_personal_notification"), null);
		closeButton = (Button) contentView
				.findViewById(Res.getResId("id", "yyh_personletter_close"));
		messageView = ((TextView) contentView
				.findViewById(Res.getResId("id", "yyh_personnal_msg")));
		moreView = ((TextView) contentView.findViewById(Res.getResId("id",
				"yyh_tvmore")));
		noMoreAlertBox = (CheckBox) contentView.findViewById(Res.getResId("id",
				"yyh_cbnomorealert"));
		closeButton = ((Button) contentView.findViewById(Res.getResId("id",
				"yyh_personletter_close")));

		// Html.fromHtml turns the markup into spans; LinkMovementMethod is needed so taps on those
		// spans reach them instead of being ignored.
		messageView.setText(Html.fromHtml(message));
		messageView.setMovementMethod(LinkMovementMethod.getInstance());

		CharSequence text = messageView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) messageView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			// The builder copies the text and then clearSpans drops every span, not only links, so
			// bold or other HTML styling is lost and only the re-added LinkSpans remain.
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();// should clear old spans
			for (URLSpan url : urls) {
				LinkSpan myURLSpan = new LinkSpan(this, url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url),
						sp.getSpanEnd(url),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			messageView.setText(style);
		}
		moreView.setText(moreText);
		// setOnClickListener keeps only the last listener, so the ToggleClickListener set below
		// replaces this ExpandClickListener.
		moreView.setOnClickListener(new ExpandClickListener());
		closeButton.setOnClickListener(new CloseClickListener(this));
		moreView.setOnClickListener(new ToggleClickListener(this));

		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = context
				.getResources()
				.getDimensionPixelOffset(
						Res.getResId("dimen",
								"yyh_notifydialog_personal_width"));
		params.height = context
				.getResources()
				.getDimensionPixelOffset(
						Res.getResId("dimen",
								"yyh_notifydialog_personal_height"));

		params.format = 1;
		params.gravity = 51;
		// Centres the panel horizontally; e.g. a 1080x1920 screen with a 900x600 panel gives x =
		// 90 and y = 960 - 600 = 360.
		params.x = (screenWidth - params.width) / 2;
		params.y = screenHeight / 2 - params.height;
		params.flags = 40;
		params.type = 1000;

		windowManager.addView(contentView, params);
	}
}
