/*
 * Applies the checkbox state to the page's password visibility and stores it under "yyh_show_psw"
 * through PasswordEncoder.putBoolean on every toggle.
 */
package com.selrovan.usersdk;

import android.widget.CompoundButton;

final class ShowPasswordListener implements CompoundButton.OnCheckedChangeListener {
    private FragCenterFirstPage page;

    ShowPasswordListener(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton,
            boolean flag) {
        page.setPasswordVisible(flag);
        PasswordEncoder.putBoolean("yyh_show_psw", flag);
    }
}
