package com.dallanex.quickpay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a card number in groups of four digits.
 */
public final class TextFormatter implements TextWatcher {
    private final EditText edit;
    private boolean formatting;

    public TextFormatter(EditText edit) {
        this.edit = edit;
    }

    public TextWatcher getWatcher() {
        return this;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            edit.setSelection(s.length());
            formatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
