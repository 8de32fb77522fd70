/*
 * Opens details for whichever NewsItem is stored as the clicked view's tag, so one instance can
 * serve several views.
 */
package com.selrovan.usersdk;

import android.view.View;

final class CenterTipsTagClickListener implements View.OnClickListener {
	CenterTipsTagClickListener(FragCenterTipsPageNew fragCenterTips) {
		this.tipsPage = fragCenterTips;
	}

	private FragCenterTipsPageNew tipsPage;

	public final void onClick(View view) {
		NewsItem tag = (NewsItem) view.getTag();
		FragCenterTipsPageNew.showDetails(this.tipsPage, tag);
	}
}
