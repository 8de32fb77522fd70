/*
 * Starts a code grant when a row's button is tapped, but only for assets that are running, not yet
 * granted and with codes left. A loading flag shared across the whole page allows one grant at a
 * time, and GrantCallback clears it.
 */
package com.selrovan.usersdk;

import android.view.View;

final class GrantClickListener implements View.OnClickListener {
    private final ItemViewHolder holder;
    private final ActiveAsset asset;
    ActiveListAdapter adapter;
    
    GrantClickListener(ActiveListAdapter adapter, ActiveAsset asset, ItemViewHolder itemViewHolder) {
        this.adapter = adapter;
        this.asset = asset;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View v) {
        if (this.asset.grantUserId <= 0L && this.asset.status == 0 && this.asset.leftCount > 0) {
            if (!this.adapter.page.loading) {
                // An account that is not activated gets a tip and is sent to tab 0 instead; this
                // requires the hosting activity to be a YYHAccountCenter, or the cast throws.
                if (!AccountManager.getCurrentUser().actived) {
                    UiHelper.showWelcomeTopTip(
                            this.adapter.page.getActivity(),
                            "请先绑定手机或邮箱，激活账号");
                    ((YYHAccountCenter) this.adapter.page.getActivity()).updateCurrentTab(0, true);
                    ((YYHAccountCenter) this.adapter.page.getActivity()).viewPager.setCurrentItem(0);
                } else {
                    // The button is marked busy and the loading flag is set before the request, so
                    // taps on any row are ignored until the callback runs.
                    this.holder.actionButton.setText("领取中...");
                    this.holder.actionButton.setBackgroundResource(Res.getResId(
                            "drawable", "yyh_click_grey"));
                    this.adapter.page.loading = true;
                    AppListLoader loader = AppListLoader.getInstance(
                            this.adapter.page.getActivity(), null);
                    loader.grantCode(this.asset.id, new GrantCallback(this, this.asset));
                }
            }
        }
    }
}
