/*
 * Receives the Weibo AuthDialog result: on completion, the bundle's access_token and expires_in go
 * to loginByWeibo, while errors, exceptions and cancel are ignored.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

final class WeiboAuthListener implements AuthLoginListener {

    private WeiboLoginClickListener owner;

    WeiboAuthListener(WeiboLoginClickListener weiboListener) {
        this.owner = weiboListener;
    }

    @SuppressWarnings("synthetic-access")
    @Override
    public final void onComplete(Bundle values) {
        owner.activity.loginByWeibo(values.getString("access_token"), values.getString("expires_in"));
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
