/*
 * On click, runs LLUnbindCardActivity.validateInputs on the activity and calls submit only when it
 * returns true; invalid input just stops here.
 */
package com.fentenix.oneclickpay;

import android.view.View;

final class SubmitClickListener implements android.view.View.OnClickListener {
    final LLUnbindCardActivity activity;

    SubmitClickListener(LLUnbindCardActivity llunbindcardactivity) {
        activity = llunbindcardactivity;
    }

    @Override
    public final void onClick(View view) {
        if (LLUnbindCardActivity.validateInputs(activity))
            LLUnbindCardActivity.submit(activity);
    }
}
