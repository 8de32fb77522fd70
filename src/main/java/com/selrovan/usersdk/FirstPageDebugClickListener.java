/*
 * On click, prints a line to standard output, then passes section index 3 to
 * FragCenterFirstPage.toggleSection for the page given at construction.
 */
package com.selrovan.usersdk;

import android.view.View;

final class FirstPageDebugClickListener implements View.OnClickListener {
    private FragCenterFirstPage page;

    FirstPageDebugClickListener(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    @Override
    public final void onClick(View view) {
        System.out.println("asdfasdf");
        FragCenterFirstPage.toggleSection(page, 3);
    }
}
