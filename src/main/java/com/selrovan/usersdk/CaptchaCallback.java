/*
 * Reacts to a captcha send request: success toasts and calls showPage(currentType, 4), a server
 * error only toasts its message and keeps the current page, and a failed request calls
 * showPage(currentType, 0).
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

final class CaptchaCallback implements LoginRequest {
    private YYHLoginActivity activity;

    CaptchaCallback(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ResponseWhole resp) {
        UiHelper.showToast(activity, "验证码已发送");
        activity.showPage(activity.currentType, 4);
    }

    @Override
    public final void onError(ResponseWhole resp) {
        UiHelper.showToast(activity, resp.message);
    }

    @Override
    public final void doWhenFailed() {
        activity.showPage(activity.currentType,0);
    }

}
