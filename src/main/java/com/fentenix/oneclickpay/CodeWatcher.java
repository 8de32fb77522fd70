/*
 * Calls the activity's onInputChanged once each edit of the code field is complete, leaving the
 * before and during hooks empty, like the other field watchers.
 */
package com.fentenix.oneclickpay;

import android.text.Editable;
import android.text.TextWatcher;

final class CodeWatcher implements TextWatcher {
	final LLUnbindCardActivity activity;

	CodeWatcher(LLUnbindCardActivity llunbindcardactivity) {
		activity = llunbindcardactivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		activity.onInputChanged();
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
