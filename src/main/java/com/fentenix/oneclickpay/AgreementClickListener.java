/*
 * Opens the agreement screen on click by starting AgreementActivity from the held unbind-card
 * activity, with no extras and no result expected back.
 */
package com.fentenix.oneclickpay;

import android.content.Intent;
import android.view.View;

/**
 * 协议点击监听
 */
final class AgreementClickListener implements android.view.View.OnClickListener {
	final LLUnbindCardActivity activity;

	AgreementClickListener(LLUnbindCardActivity llunbindcardactivity) {
		activity = llunbindcardactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity,
				com.fentenix.oneclickpay.AgreementActivity.class));
	}
}
