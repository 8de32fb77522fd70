package com.fentenix.fastpay.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentenix.fastpay.input.InputListener;

/**
 * 安全键盘：应用内的数字键盘（不经系统输入法），输入的内容以圆点显示，确定后交给监听者，
 * 未设监听者时写入绑定的输入框
 */
public final class SecureKeyboard {
	private final Activity activity;
	private final String title;
	private TextView boundView;
	private InputListener listener;
	private final StringBuilder text = new StringBuilder();

	public SecureKeyboard(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	public void bindTextView(TextView view) {
		boundView = view;
	}

	public void setOnInputListener(InputListener listener) {
		this.listener = listener;
	}

	public void show(String currentText) {
		text.setLength(0);
		text.append(currentText == null ? "" : currentText);
		final Dialog dialog = new Dialog(activity);
		dialog.setTitle(title);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		final TextView shown = new TextView(activity);
		shown.setTextSize(22);
		shown.setGravity(android.view.Gravity.CENTER);
		shown.setText(dots());
		root.addView(shown);
		GridLayout keys = new GridLayout(activity);
		keys.setColumnCount(3);
		String[] labels = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "删除", "0", "确定" };
		for (final String label : labels) {
			Button key = new Button(activity);
			key.setText(label);
			key.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (label.equals("确定")) {
						dialog.dismiss();
						if (listener != null) {
							listener.onInput(text.toString());
						} else if (boundView != null) {
							boundView.setText(text.toString());
						}
						return;
					}
					if (label.equals("删除")) {
						if (text.length() > 0) {
							text.setLength(text.length() - 1);
						}
					} else {
						text.append(label);
					}
					shown.setText(dots());
				}
			});
			keys.addView(key);
		}
		root.addView(keys);
		dialog.setContentView(root);
		dialog.show();
	}

	private String dots() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			sb.append('●');
		}
		return sb.toString();
	}
}
