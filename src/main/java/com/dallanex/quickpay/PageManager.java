package com.dallanex.quickpay;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The pages shown one at a time in the bank-select frame's content area, with the way back.
 */
public final class PageManager {
    private final DallanexActivity activity;
    private final LinearLayout content;
    private final ArrayList pages = new ArrayList();

    public PageManager(DallanexActivity activity, LinearLayout content, BankSelectView frame) {
        this.activity = activity;
        this.content = content;
    }

    /** The page shown, or null before the first. */
    public View getCurrentView() {
        return pages.isEmpty() ? null : (View) pages.get(pages.size() - 1);
    }

    /** Shows page on top of the others, fading it in when animate is set. */
    public void showPage(View page, boolean animate) {
        pages.add(page);
        display(page);
        if (animate) {
            page.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
        }
    }

    public void showPage(View page, ClickCallback callback) {
        callback.onAction(page);
        showPage(page, false);
    }

    /** Back to the page before; none is left on the first page. */
    public void goBack() {
        if (pages.size() > 1) {
            pages.remove(pages.size() - 1);
            display(getCurrentView());
        }
    }

    /** Back to the page before, telling listener of it; on the first page listener gets null. */
    public void goBack(PageBackListener listener) {
        View previous = pages.size() > 1 ? (View) pages.get(pages.size() - 2) : null;
        listener.onAction(previous);
        goBack();
    }

    private void display(View page) {
        content.removeAllViews();
        content.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
