/*
 * Dialog button listener that only forwards to InitDialogPage.onBackKeyPressed, without the
 * analytics event the other listeners record.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final InitDialogPage owner;

    DialogDismissListener(InitDialogPage i) {
        this.owner = i;
    }

    // 按下退出键触发的事件
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onBackKeyPressed(dialog);
    }
}
