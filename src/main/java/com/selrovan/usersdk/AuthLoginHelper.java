/*
 * Opens an AuthDialog on a Weibo OAuth authorize page that requests a token response; the base URL
 * can be overridden with the selrovan.weibo.url system property, and the redirect host is the
 * prefix AuthWebViewClient intercepts to finish the login.
 */
package com.selrovan.usersdk;

import android.content.Context;

final class AuthLoginHelper {

    private static AuthLoginHelper instance = null;

    public static synchronized AuthLoginHelper getInstance() {
        if (instance == null)
            instance = new AuthLoginHelper();

        return instance;
    }

    public static void showAuthLogin(Context context, AuthLoginListener listener) {
        new AuthDialog(
                context,
                System.getProperty("selrovan.weibo.url", "https://open.weibo.cn/oauth2/authorize") + "?client_id=YOUR_WEIBO_APP_KEY&redirect_uri=http://www.sdkhost.example/market/auth/tpLogin.action&display=mobile&forcelogin=false&response_type=token",
                listener
                ).show();
    }
}
