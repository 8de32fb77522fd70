/*
 * Applies the result of a grant request made by GrantClickListener. A response for this asset
 * lowers its remaining count and copies in the granted code fields; then the list is redrawn and
 * the page's loading flag is cleared.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseCode;

final class GrantCallback {
    private final ActiveAsset asset;
    private GrantClickListener grantClickListener;
    
    GrantCallback(GrantClickListener grantClickListener, ActiveAsset asset) {
        this.grantClickListener = grantClickListener;
        this.asset = asset;
    }

    public final void onGrantResult(ResponseCode responseCode) {
        // A response for a different activity id changes no data but still redraws the list and
        // releases the loading flag.
        if (this.asset.id == responseCode.activityId) {
            ActiveAsset asset = this.asset;
            // For example, a leftCount of 5 becomes 4, and because grantUserId is now set, the
            // next bind shows the claimed label and the code footer.
            asset.leftCount--;
            asset.code = responseCode.code;
            asset.codeId = responseCode.codeId;
            asset.grantUserId = responseCode.grantUserId;
            asset.grantTime = responseCode.grantTime;
            asset.grantchannel = responseCode.grantchannel;
            this.grantClickListener.adapter.page.activeList.set(
                    this.grantClickListener.adapter.page.activeList
                            .indexOf(this.asset), asset);
        }
        // Redrawing replaces the in-progress label that the listener put on the button.
        this.grantClickListener.adapter.page.adapter.notifyDataSetChanged();
        this.grantClickListener.adapter.page.loading = false;
    }

    public final void doWhenFailed() {
        // With the asset unchanged, the redraw returns the button to its earlier state.
        this.grantClickListener.adapter.page.adapter.notifyDataSetChanged();
        this.grantClickListener.adapter.page.loading = false;
    }
}
