package com.dallanex.quickpay;

import android.view.View;

/**
 * Told of a page switch with the page about to be shown, before it becomes the current one.
 */
public interface ClickCallback {
    void onAction(View view);
}
