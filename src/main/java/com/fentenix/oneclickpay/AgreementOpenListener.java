/*
 * Click handler used by YPUnbindCardActivity that starts AgreementActivity from that activity,
 * leaving the current screen open beneath it.
 */
package com.fentenix.oneclickpay;

import android.content.Intent;
import android.view.View;

final class AgreementOpenListener implements View.OnClickListener {

    final YPUnbindCardActivity activity;

    AgreementOpenListener(final YPUnbindCardActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	activity.startActivity(new Intent(activity, AgreementActivity.class));
    }
}
