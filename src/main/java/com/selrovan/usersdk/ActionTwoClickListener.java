/*
 * Forwards every click to FragCenterFirstPage.changePassword for the page given at construction,
 * ignoring which view was clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class ActionTwoClickListener implements View.OnClickListener {
    private FragCenterFirstPage page;

    ActionTwoClickListener(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    public final void onClick(View view) {
        FragCenterFirstPage.changePassword(page);
    }
}
