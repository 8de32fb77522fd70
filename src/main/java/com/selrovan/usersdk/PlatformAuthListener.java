/*
 * Receives the TencentLogin auth result: on completion, the bundle's access_token and expires_in
 * values go to loginByTencent, while errors, exceptions and cancel are ignored.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class PlatformAuthListener implements AuthLoginListener {

    private PlatformLoginClickListener owner;

    PlatformAuthListener(PlatformLoginClickListener listener) {
        this.owner = listener;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public final void onComplete(Bundle values) {
        owner.activity.loginByTencent(values.getString("access_token"), values.getString("expires_in"));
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
