package com.selrovan.usersdk;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in the game's notice: opens its page in the SDK's web view.
 */
final class UrlSpanClickListener extends ClickableSpan {
    private NormalNotificationDialog dialog;
    private final String url;

    UrlSpanClickListener(NormalNotificationDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View widget) {
        AccountManager.openWebPage(dialog.mContext, url);
    }
}
