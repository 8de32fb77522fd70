/*
 * Shows the owner's popup beneath an anchor icon, using the icon's tag string as the popup text,
 * and adjusts the popup's width and offset to the anchor's screen position.
 */
package com.dallanex.quickpay;

import android.widget.ImageView;

final class ShowPopupRunnable implements Runnable {
    final QuickPayCardView owner;
    final ImageView anchor;

    ShowPopupRunnable(QuickPayCardView owner, ImageView anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        owner.popupId.setText((String) anchor.getTag());
        owner.popup.setWidth(owner.popupWidth);
        int[] pos = new int[2];
        anchor.getLocationOnScreen(pos);
        // When the anchor's x is less than the popup width, the popup shrinks to x + 45 and shifts
        // left by x. For example, x = 100 with width 300 gives width 145 at offset -100.
        if (pos[0] < owner.popupWidth) {
            int adjustedWidth = pos[0] + 45;
            owner.popup.setWidth(adjustedWidth);
            owner.popup.showAsDropDown(anchor, -pos[0], 0);
        } else {
            // Otherwise the popup keeps its full width and its right edge lands 45 pixels past the
            // anchor's left edge.
            owner.popup.showAsDropDown(anchor, -owner.popupWidth + 45, 0);
        }
    }
}
