/*
 * Passes section index 0 to FragCenterFirstPage.toggleSection for the page given at construction,
 * on every click.
 */
package com.selrovan.usersdk;

import android.view.View;

final class PageZeroClickListener implements View.OnClickListener {
    private FragCenterFirstPage page;

    PageZeroClickListener(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    @Override
    public final void onClick(View view) {
        FragCenterFirstPage.toggleSection(page, 0);
    }
}
