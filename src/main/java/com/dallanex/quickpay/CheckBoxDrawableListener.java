/*
 * Swaps the agreement checkbox's button image as the box is checked or unchecked, and logs an
 * analytics event in either case.
 */
package com.dallanex.quickpay;

import android.widget.CompoundButton;
import com.dallanex.quickpay.util.ResourceUtil;

// Checkbox drawable changer listener
final class CheckBoxDrawableListener implements CompoundButton.OnCheckedChangeListener {
    final QuickPayCardView owner;
    /**
     * Drawable shown while checked; the unchecked image is looked up by name through ResourceUtil
     * on each change.
     */
    final int drawableRes;

    CheckBoxDrawableListener(QuickPayCardView owner, int drawableRes) {
        this.owner = owner;
        this.drawableRes = drawableRes;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches make the same analytics call; only the drawable differs.
        if (isChecked) {
            owner.agreementCheckBox.setButtonDrawable(drawableRes);
            Analytics.trackEventWithValue(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class), "", "", false);
        } else {
            owner.agreementCheckBox.setButtonDrawable(ResourceUtil.getDrawableId(owner.activity, ""));
            Analytics.trackEventWithValue(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class), "", "", false);
        }
    }
}
