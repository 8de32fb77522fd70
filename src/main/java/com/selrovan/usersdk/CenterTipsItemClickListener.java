/*
 * Click handler for one news row that passes its captured item and the adapter's page to
 * FragCenterTipsPageNew.showDetails.
 */
package com.selrovan.usersdk;

import android.view.View;

final class CenterTipsItemClickListener implements View.OnClickListener {
	private final NewsItem item;

	CenterTipsItemClickListener(CenterTipsAdapter centerTipsAdapter,
			NewsItem newsItem) {
		this.adapter = centerTipsAdapter;
		this.item = newsItem;
	}

	private CenterTipsAdapter adapter;
	
	public final void onClick(View view) {
		FragCenterTipsPageNew.showDetails(this.adapter.tipsPage, this.item);
	}
}
