package com.fentenix.oneclickpay;

import com.fentenix.fastpay.input.InputListener;

final class CardNumberCallback implements InputListener {
    final YPUnbindCardActivity activity;

    CardNumberCallback(YPUnbindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(String text) {
        this.activity.cardNumberEdit.setText(text.toString());
        YPUnbindCardActivity.resolveYPUnbindCard(this.activity);
    }
}
