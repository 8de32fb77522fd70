/*
 * Toasts when an SMS code is sent or the server rejects it; a failed request does nothing, unlike
 * CaptchaCallback, so the current screen stays as it is.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

final class SmsSentCallback implements LoginRequest {
    private YYHLoginActivity activity;

    SmsSentCallback(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ResponseWhole resp) {
        UiHelper.showToast(activity, "验证码已发送");
    }

    @Override
    public final void onError(ResponseWhole resp) {
        UiHelper.showToast(activity, resp.message);
    }

    @Override
    public final void doWhenFailed() {
    }

}
