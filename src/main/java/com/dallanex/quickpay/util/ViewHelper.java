package com.dallanex.quickpay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;

import java.util.List;

/**
 * The SDK's own number pad for the security and SMS codes, so the system keyboard never sees
 * them. Each key press writes the field and adds its whole value to history.
 */
public final class ViewHelper implements View.OnClickListener {
    private EditText edit;
    private int maxLength;
    private List history;

    public void showKeyboard(Activity activity, EditText edit, int maxLength, List history, String mode) {
        this.edit = edit;
        this.maxLength = maxLength;
        this.history = history;
        GridLayout pad = new GridLayout(activity);
        pad.setColumnCount(3);
        String keys = "123456789<0";
        for (int i = 0; i < keys.length(); i++) {
            Button key = new Button(activity);
            key.setText(String.valueOf(keys.charAt(i)));
            key.setOnClickListener(this);
            pad.addView(key);
        }
        new AlertDialog.Builder(activity).setView(pad).setPositiveButton("确定", null).show();
    }

    @Override
    public void onClick(View v) {
        String key = ((Button) v).getText().toString();
        String value = edit.getText().toString();
        if ("<".equals(key)) {
            value = value.length() > 0 ? value.substring(0, value.length() - 1) : value;
        } else if (value.length() < maxLength) {
            value += key;
        }
        edit.setText(value);
        history.add(value);
    }
}
