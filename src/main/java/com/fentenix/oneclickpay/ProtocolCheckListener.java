/*
 * Recomputes YPUnbindCardActivity's pay button state whenever the protocol checkbox is ticked or
 * unticked.
 */
package com.fentenix.oneclickpay;

import android.widget.CompoundButton;

final class ProtocolCheckListener implements CompoundButton.OnCheckedChangeListener {

    final YPUnbindCardActivity activity;

    ProtocolCheckListener(final YPUnbindCardActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	YPUnbindCardActivity.updatePayButtonState(activity);
    }
}
