/*
 * Handles phone registration results: on success it shows the decoded password and keeps the raw
 * one for a later login, and on an error or failure it closes the loading dialog, explains, and
 * calls showPage(currentType, 0).
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

final class RegisterCallback implements LoginRequest {
    private YYHLoginActivity activity;

    RegisterCallback(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ResponseWhole resp) {
        UiHelper.dismissLoadingDialog();
        activity.registerResultView.setText(
                "您的手机号已注册，密码是"
                + PasswordEncoder.decode(resp.password)
                + "，为便于记忆，请修改密码");
        activity.showPage(1, 2);
        // Stores the undecoded value; ActionClickListener code 115 passes it to loginWithPassword.
        activity.registeredPassword = resp.password;
    }

    @Override
    public final void onError(ResponseWhole resp) {
        UiHelper.dismissLoadingDialog();
        if (resp != null) {
            UiHelper.showToast(activity, resp.message);
        }

        activity.showPage(activity.currentType, 0);
    }

    @Override
    public final void doWhenFailed() {
        UiHelper.dismissLoadingDialog();
        UiHelper.showToast(activity, "手机号注册失败，请尝试其他方式注册");

        activity.showPage(activity.currentType, 0);
    }

}
