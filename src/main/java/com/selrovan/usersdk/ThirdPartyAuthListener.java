/*
 * Receives the OtherPlatformLogin auth result: on completion, the bundle's access_token and
 * expires_in go to loginByOtherPlatform, while errors, exceptions and cancel are ignored.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class ThirdPartyAuthListener implements AuthLoginListener {

    private ThirdPartyLoginClickListener owner;

    ThirdPartyAuthListener(ThirdPartyLoginClickListener listener) {
        this.owner = listener;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public final void onComplete(Bundle values) {
        owner.activity.loginByOtherPlatform(values.getString("access_token"), values.getString("expires_in"));
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onException(String s) {
    }

    @Override
    public final void onCancel() {
    }

}
