/*
 * Cancels AuthDialog on any key; the listener fires on both key down and key up and returns false,
 * leaving the event unconsumed.
 */
package com.selrovan.usersdk;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements
DialogInterface.OnKeyListener {
    private AuthDialog owner;

    DialogKeyListener(AuthDialog authDialog) {
        this.owner = authDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        owner.dismissAndCancel();
        return false;
    }
}
