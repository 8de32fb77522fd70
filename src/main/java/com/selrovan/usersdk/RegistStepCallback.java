/*
 * Answers the registration flow: needBind follows the bind-phone checkbox, and doNext calls
 * showPage(currentType, 6).
 */
package com.selrovan.usersdk;

import com.selrovan.model.RegistStep;

final class RegistStepCallback implements RegistStep {
    private YYHLoginActivity activity;

    RegistStepCallback(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean needBind() {
        // The checkbox is read on every call, not cached.
        return activity.bindPhoneCheckBox.isChecked();
    }

    @Override
    public final void doNext() {
        activity.showPage(activity.currentType, 6);
    }

}
