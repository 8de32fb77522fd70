/*
 * Dialog button listener that finishes the owner's activity for whichever button it is attached
 * to, since whichButton is ignored.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    final InitDialogPage owner;

    FinishClickListener(InitDialogPage container) {
        this.owner = container;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        owner.activity.finish();
    }
}
