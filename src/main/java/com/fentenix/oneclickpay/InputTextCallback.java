/*
 * Receives text from the input component, writes it into the activity's query field and then
 * re-runs the activity's input check.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.input.InputListener;

final class InputTextCallback implements InputListener {
    final LLUnbindCardActivity activity;

    InputTextCallback(LLUnbindCardActivity llunbindcardactivity) {
        activity = llunbindcardactivity;
    }

    @Override
    public final void onInput(String s) {
        activity.queryInput.setText(s.toString());
        activity.onInputChanged();
    }
}
