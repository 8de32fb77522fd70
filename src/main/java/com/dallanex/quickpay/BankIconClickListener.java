/*
 * Click handler bound to one bank icon: it records an analytics event carrying that bank's name,
 * then asks the owning card view to show the icon.
 */
package com.dallanex.quickpay;

import android.view.View;
import android.widget.ImageView;

final class BankIconClickListener implements View.OnClickListener {
    final QuickPayCardView owner;
    final String bankName;
    final ImageView icon;

    BankIconClickListener(QuickPayCardView owner, String bankName, ImageView icon) {
        this.owner = owner;
        this.bankName = bankName;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view) {
        // The title comes from QuickPayCardView's class rather than the clicked view, so every
        // icon reports under the card page.
        Analytics.trackEventWithValue(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class),
                "", bankName, true);
        owner.showView(icon);
    }
}
