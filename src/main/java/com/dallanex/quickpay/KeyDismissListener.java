/*
 * Dialog key listener that calls InitDialogPage.onBackKeyPressed on every key event, not just
 * back, and returns true so the dialog does not handle the key itself.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyDismissListener implements DialogInterface.OnKeyListener {
    final InitDialogPage owner;

    KeyDismissListener(InitDialogPage initDialogPage) {
        this.owner = initDialogPage;
    }

    // 按下任意键, 关闭dialog
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        owner.onBackKeyPressed(dialog);
        return true;
    }
}
