/*
 * Returns from the tip detail view to the list view by swapping layout visibility; it sends no new
 * request.
 */
package com.selrovan.usersdk;

import android.view.View;

final class TipsRetryClickListener implements View.OnClickListener {

	private FragCenterTipsPageNew fragment;

	TipsRetryClickListener(FragCenterTipsPageNew fctpn) {
		this.fragment = fctpn;
	}

	@Override
	public void onClick(View v) {
		fragment.viewsLayout.setVisibility(View.VISIBLE);
		fragment.detailsLayout.setVisibility(View.GONE);
	}

}
