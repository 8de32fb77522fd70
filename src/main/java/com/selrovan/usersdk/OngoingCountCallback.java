/*
 * Stores a count on the tool bar and shows its hot image when the count is positive; a count of
 * zero or less leaves the image's visibility as it was.
 */
package com.selrovan.usersdk;

import android.view.View;

final class OngoingCountCallback {
    private YYHToolBar toolBar;
    
    OngoingCountCallback(YYHToolBar toolBar) {
        this.toolBar = toolBar;
    }
    
    public final void setProgress(int actionCount) {
        this.toolBar.state = actionCount;
        if (this.toolBar.state > 0 && this.toolBar.hotImage != null) {
            this.toolBar.hotImage.setVisibility(View.VISIBLE);
        }
    }
}
