package com.fentenix.pay.mobile.iapppaysecservice.res2jar.standard;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLoader;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;

/**
 * The standard prepaid-card page (one column): price, card type, the card's face value, card
 * number and password, "password visible", submit. The builders here serve the other layouts too;
 * each view's id is ResourceLoader's id for its name.
 */
public final class StandardPayLayout {

	public static View create(Activity a) {
		LinearLayout page = column(a);
		page.addView(text(a, "pay_price", ""));
		page.addView(row(a, "pay_card_type", String_List.pay_szf_card_style_label, cardTypes(a)));
		page.addView(row(a, "pay_other_deno", String_List.pay_szf_deno_label, edit(a, "pay_other_deno", String_List.pay_pleast_input_deno, InputType.TYPE_CLASS_NUMBER)));
		cardRows(a, page);
		return page;
	}

	/** Card number, password, "password visible" and the submit button. */
	public static void cardRows(Activity a, LinearLayout page) {
		page.addView(row(a, "pay_card_no", String_List.pay_szf_card_input_label, edit(a, "pay_card_no", String_List.pay_pleast_input_id, InputType.TYPE_CLASS_TEXT)));
		page.addView(row(a, "pay_card_pwd", String_List.pay_szf_pwd_input_label, edit(a, "pay_card_pwd", String_List.pay_pleast_input_pwd,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)));
		CheckBox show = new CheckBox(a);
		show.setId(ResourceLoader.getResourceId("pay_pwd_show"));
		show.setText(String_List.pay_pwd_display_text);
		page.addView(show);
		Button submit = new Button(a);
		submit.setId(ResourceLoader.getResourceId("pay_submit"));
		submit.setText(String_List.pay_btn_sure);
		page.addView(submit);
	}

	public static LinearLayout column(Activity a) {
		LinearLayout column = new LinearLayout(a);
		column.setOrientation(LinearLayout.VERTICAL);
		return column;
	}

	public static TextView text(Activity a, String name, String text) {
		TextView view = new TextView(a);
		view.setId(ResourceLoader.getResourceId(name));
		view.setText(text);
		return view;
	}

	/** A label (id name_label) and its control side by side (id name_row). */
	public static View row(Activity a, String name, String label, View control) {
		LinearLayout row = new LinearLayout(a);
		row.setId(ResourceLoader.getResourceId(name + "_row"));
		row.addView(text(a, name + "_label", label));
		row.addView(control, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return row;
	}

	public static EditText edit(Activity a, String name, String hint, int inputType) {
		EditText edit = new EditText(a);
		edit.setId(ResourceLoader.getResourceId(name));
		edit.setHint(hint);
		edit.setInputType(inputType);
		return edit;
	}

	/** The operators' cards, the first one chosen. */
	public static RadioGroup cardTypes(Activity a) {
		RadioGroup group = new RadioGroup(a);
		group.setId(ResourceLoader.getResourceId("pay_card_type"));
		group.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < String_List.pay_shenzhoufu_charge_card_title.length; i++) {
			RadioButton b = new RadioButton(a);
			b.setId(ResourceLoader.getResourceId("pay_card_type_" + i));
			b.setText(String_List.pay_shenzhoufu_charge_card_title[i]);
			group.addView(b);
		}
		group.check(ResourceLoader.getResourceId("pay_card_type_0"));
		return group;
	}

	public static Spinner denominations(Activity a) {
		Spinner spinner = new Spinner(a);
		spinner.setId(ResourceLoader.getResourceId("pay_deno"));
		return spinner;
	}
}
