/*
 * Forwards every click to FragCenterFirstPage.bindPhone for the page given at construction,
 * ignoring which view was clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class ActionThreeClickListener implements View.OnClickListener {
    private FragCenterFirstPage page;

    ActionThreeClickListener(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    public final void onClick(View view) {
        FragCenterFirstPage.bindPhone(page);
    }
}
