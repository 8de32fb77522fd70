/*
 * Stand-in for Renren's login SDK (its sign-in service can't be had here): the user is taken to
 * have granted the game, and the listener gets this phone's Renren token at once.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.os.Bundle;

final class OtherPlatformLogin {
    private static OtherPlatformLogin instance;

    static synchronized OtherPlatformLogin getInstance() {
        if (instance == null) {
            instance = new OtherPlatformLogin();
        }
        return instance;
    }

    static void showAuthLogin(Context context, AuthLoginListener listener) {
        Bundle values = new Bundle();
        values.putString("access_token", "renren-" + UiHelper.getDeviceId2(context));
        values.putString("expires_in", "2592000");
        listener.onComplete(values);
    }
}
