/*
 * Help link handler. When the activity holds default help text, that text is wrapped in an
 * InfoPage and shown through the page manager with a HelpViewCallback; otherwise ProtocolLoader
 * fetches the protocol.
 */
package com.dallanex.quickpay;

import android.text.TextUtils;
import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    final QuickPayCardView owner;

    HelpClickListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(owner.activity2.defaultText)) {
            InfoPage infoPage = new InfoPage(owner.activity2, owner.activity2.defaultText);
            BasePage page = infoPage.getView();
            // A failure while showing the page is only printed, so the click then has no visible
            // effect.
            try {
                owner.activity2.getPageManager().showPage(page, new HelpViewCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new ProtocolLoader(owner.activity2).loadProtocol();
        }
    }
}
