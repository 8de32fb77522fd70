/*
 * Handles the phone-bind request: success hands the activity's user name, phone and password to
 * UiHelper.afterBindPhone, a server error closes the loading dialog and toasts, and a failure
 * calls showPage(currentType, 0) before closing it.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

final class PhoneBindCallback implements LoginRequest {
    private YYHLoginActivity activity;

    PhoneBindCallback(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ResponseWhole resp) {
        UiHelper.afterBindPhone(activity,
                activity.userName,
                activity.phone,
                activity.password,
                YYHLoginActivity.mCallBack);
    }

    @Override
    public final void onError(ResponseWhole resp) {
        UiHelper.dismissLoadingDialog();
        UiHelper.showToast(activity, resp.message);
    }

    @Override
    public final void doWhenFailed() {
        activity.showPage(activity.currentType, 0);
        UiHelper.dismissLoadingDialog();
    }

}
