package com.fentenix.oneclickpay;

import com.fentenix.fastpay.listener.TextReadyListener;

final class InputTextCallback implements TextReadyListener {
    final LLUnbindCardActivity activity;

    InputTextCallback(LLUnbindCardActivity llunbindcardactivity) {
        activity = llunbindcardactivity;
    }

    @Override
    public final void onTextReady(String s) {
        activity.queryInput.setText(s.toString());
        activity.onInputChanged();
    }
}
