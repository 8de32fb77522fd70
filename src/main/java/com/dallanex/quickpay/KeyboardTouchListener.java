/*
 * Touch handler shared by the CVV and SMS code fields. When a touch ends, it opens a ViewHelper
 * keyboard for whichever of the two was touched, passing that field, a length value and its
 * history list. The helper is created on first use and kept on the owner.
 */
package com.dallanex.quickpay;

import android.view.MotionEvent;
import android.view.View;
import com.dallanex.quickpay.util.ViewHelper;

final class KeyboardTouchListener implements View.OnTouchListener {
    final QuickPayCardView owner;

    KeyboardTouchListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 1 is MotionEvent.ACTION_UP, so the keyboard opens once per tap, not on the press or move
        // events.
        if (event.getAction() == 1) {
            if (view.getId() == owner.cvvId) {
                if (owner.viewHelper == null) {
                    owner.viewHelper = new ViewHelper();
                }
                owner.viewHelper.showKeyboard(owner.activity, owner.cvvEdit, 3, owner.cvvHistory, "");
            } else if (view.getId() == owner.smsCodeId) {
                if (owner.viewHelper == null) {
                    owner.viewHelper = new ViewHelper();
                }
                owner.viewHelper.showKeyboard(owner.activity, owner.smsCodeEdit, 6,
                        owner.smsCodeHistory, "pin");
            }
        }
        // Returning true consumes every touch, so the field's own touch handling never runs.
        return true;
    }
}
