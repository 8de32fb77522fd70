/*
 * Forwards every check-state change of a compound button to the unbind-card activity's
 * onInputChanged; the new checked state itself is ignored, so the activity must read it from the
 * view.
 */
package com.fentenix.oneclickpay;

import android.widget.CompoundButton;

final class AgreementCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final LLUnbindCardActivity activity;

	AgreementCheckListener(LLUnbindCardActivity llunbindcardactivity) {
		activity = llunbindcardactivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton,
			boolean flag) {
		activity.onInputChanged();
	}
}
