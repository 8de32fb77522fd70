/*
 * Chooses the phone step by the current user's stored phone: with exactly 11 characters it clears
 * bindingNewPhone and toggles section 4, otherwise it sets bindingNewPhone and toggles section 1.
 * For example, an empty phone or a 10-digit one goes to section 1.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;

final class PhoneCheckClickListener implements View.OnClickListener {
    private FragCenterFirstPage page;

    PhoneCheckClickListener(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    @Override
    public final void onClick(View view) {
        // 没有有效的11位手机号时需要绑定新手机
        if (!TextUtils.isEmpty(AccountManager.getCurrentUser().phone)
                && AccountManager.getCurrentUser().phone.length() == 11) {
            page.bindingNewPhone = false;
        } else {
            page.bindingNewPhone = true;
        }
        if (page.bindingNewPhone) {
            FragCenterFirstPage.toggleSection(page, 1);
        } else {
            FragCenterFirstPage.toggleSection(page, 4);
        }
    }
}
