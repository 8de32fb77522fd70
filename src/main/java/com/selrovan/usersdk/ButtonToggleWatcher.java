package com.selrovan.usersdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Enables a button, with its background, once its input qualifies: mode 0 anything typed, 1 both
 * passwords of valid length, 2 an 11-digit phone number.
 */
final class ButtonToggleWatcher implements TextWatcher {
    private final Button target;
    private final EditText self, other;
    private final int mode, enabledBg, disabledBg;

    ButtonToggleWatcher(Button target, EditText self, EditText other, int mode, int enabledBg, int disabledBg) {
        this.target = target;
        this.self = self;
        this.other = other;
        this.mode = mode;
        this.enabledBg = enabledBg;
        this.disabledBg = disabledBg;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = self.getText().toString().trim();
        boolean ok;
        if (mode == 1) {
            ok = UiHelper.isValidPasswordLength(text) && UiHelper.isValidPasswordLength(other.getText().toString());
        } else if (mode == 2) {
            ok = text.length() == 11 && text.matches("\\d+");
        } else {
            ok = text.length() > 0;
        }
        target.setEnabled(ok);
        target.setBackgroundResource(ok ? enabledBg : disabledBg);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int before, int count, int after) {
    }
}
