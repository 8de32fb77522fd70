/*
 * Request callback that ignores success and, on a server error or a failed request, closes the
 * loading dialog and then toasts either the server message or a fixed network-error text.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

final class NetworkErrorCallback implements LoginRequest {
    private YYHLoginActivity activity;

    NetworkErrorCallback(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ResponseWhole resp) {

    }

    @Override
    public final void onError(ResponseWhole resp) {
        UiHelper.dismissLoadingDialog();
        UiHelper.showToast(activity, resp.message);
    }

    @Override
    public final void doWhenFailed() {
        UiHelper.dismissLoadingDialog();
        // After a network failure, the error text is shown as a brief message.
        UiHelper.showToast(activity, "网络错误");
    }

}
