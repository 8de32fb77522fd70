/*
 * Calls cardQuery.show with the query field's text whenever the view gains focus; losing focus
 * does nothing.
 */
package com.fentenix.oneclickpay;

import android.view.View;

final class QueryFocusListener implements android.view.View.OnFocusChangeListener {
	final LLUnbindCardActivity activity;

	QueryFocusListener(LLUnbindCardActivity llunbindcardactivity) {
		activity = llunbindcardactivity;
	}

	@Override
	public final void onFocusChange(View view, boolean flag) {
		if (flag)
			activity.cardQuery.show(activity.queryInput.getText().toString());
	}
}
