/*
 * Stand-in for QQ's login SDK (the QQ app and its sign-in service can't be had here): the user
 * is taken to have granted the game, and the listener gets this phone's QQ token at once.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.os.Bundle;

final class TencentLogin {
    private static TencentLogin instance;

    static synchronized TencentLogin getInstance() {
        if (instance == null) {
            instance = new TencentLogin();
        }
        return instance;
    }

    static void showAuthLogin(Context context, AuthLoginListener listener) {
        Bundle values = new Bundle();
        values.putString("access_token", "qq-" + UiHelper.getDeviceId2(context));
        values.putString("expires_in", "7776000");
        listener.onComplete(values);
    }
}
