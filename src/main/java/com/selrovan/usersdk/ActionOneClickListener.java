/*
 * Forwards every click to FragCenterFirstPage.requestPhoneCaptcha for the page given at
 * construction, ignoring which view was clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class ActionOneClickListener implements View.OnClickListener {
    private FragCenterFirstPage page;

    ActionOneClickListener(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    public final void onClick(View view) {
        FragCenterFirstPage.requestPhoneCaptcha(page);
    }
}
