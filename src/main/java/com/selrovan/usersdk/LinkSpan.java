package com.selrovan.usersdk;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in the private letter: opens its page in the SDK's web view.
 */
final class LinkSpan extends ClickableSpan {
    private PersonalNotificationDialog dialog;
    private final String url;

    LinkSpan(PersonalNotificationDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View widget) {
        AccountManager.openWebPage(dialog.activity, url);
    }
}
