/*
 * Reacts to each finished edit of the expiry field by first re-running the activity's
 * onInputChanged and then LLUnbindCardActivity.askCvv2, in that order; the before and
 * during-change hooks are empty.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;

final class CardExpiryWatcher implements TextWatcher {
	final LLUnbindCardActivity activity;

	CardExpiryWatcher(LLUnbindCardActivity llunbindcardactivity) {
		activity = llunbindcardactivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		activity.onInputChanged();
		LLUnbindCardActivity.askCvv2(activity);
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}
}
