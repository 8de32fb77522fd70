/*
 * Forwards every click to FragCenterFirstPage.bindQq for the page given at construction, ignoring
 * which view was clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class ActionFourClickListener implements View.OnClickListener {
    private FragCenterFirstPage page;

    ActionFourClickListener(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    public final void onClick(View view) {
        FragCenterFirstPage.bindQq(page);
    }
}
