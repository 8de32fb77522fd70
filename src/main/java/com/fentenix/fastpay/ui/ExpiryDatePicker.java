package com.fentenix.fastpay.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 有效期选择：年、月各一栏，用 - / + 调整；横屏时两栏并排。确定后回调 4 位年份与 2 位月份
 */
public final class ExpiryDatePicker {
	private final Activity activity;
	private final boolean landscape;
	private ExpiryDateListener listener;
	private int year;
	private int month;

	public ExpiryDatePicker(Activity activity, boolean landscape) {
		this.activity = activity;
		this.landscape = landscape;
	}

	public void setListener(ExpiryDateListener listener) {
		this.listener = listener;
	}

	/** year、month 为当前的有效期，为空时从本月开始 */
	public void show(String year, String month) {
		Calendar now = Calendar.getInstance();
		this.year = year == null ? now.get(Calendar.YEAR) : Integer.parseInt(year);
		this.month = month == null ? now.get(Calendar.MONTH) + 1 : Integer.parseInt(month);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		final TextView yearText = column(root, "年");
		final TextView monthText = column(root, "月");
		yearText.setText(String.valueOf(this.year));
		monthText.setText(String.format("%02d", this.month));
		new AlertDialog.Builder(activity).setTitle("选择有效期").setView(root)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onDateSelected(String.valueOf(ExpiryDatePicker.this.year), String.format("%02d", ExpiryDatePicker.this.month));
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 一栏：名称、-、数值、+ */
	private TextView column(LinearLayout root, final String name) {
		LinearLayout row = new LinearLayout(activity);
		TextView label = new TextView(activity);
		label.setText(name);
		row.addView(label);
		final TextView value = new TextView(activity);
		for (final int step : new int[] { -1, 1 }) {
			Button b = new Button(activity);
			b.setText(step < 0 ? "-" : "+");
			b.setContentDescription(name + (step < 0 ? "-" : "+"));
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (name.equals("年")) {
						year += step;
						value.setText(String.valueOf(year));
					} else {
						month = (month + 11 + step) % 12 + 1;
						value.setText(String.format("%02d", month));
					}
				}
			});
			row.addView(b);
			if (step < 0) {
				row.addView(value);
			}
		}
		root.addView(row);
		return value;
	}
}
