/*
 * On click, hands the current text of the query field to the activity's cardQuery.show.
 */
package com.fentenix.oneclickpay;

import android.view.View;

final class QueryClickListener implements android.view.View.OnClickListener {
    final LLUnbindCardActivity activity;

    QueryClickListener(LLUnbindCardActivity llunbindcardactivity) {
        activity = llunbindcardactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.cardQuery.show(activity.queryInput.getText().toString());
    }
}
