/*
 * Receives the tips category response for FragCenterTipsPageNew. It stores the parsed categories,
 * closes the dialog and attaches the category adapter only when there is something to list. Both
 * outcomes end by showing all items.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseTips;

final class TipsCategoryCallback implements FragCenterTipsPageNew.CenterGetTips {
	private FragCenterTipsPageNew fragment;
	TipsCategoryCallback(FragCenterTipsPageNew fctpn) {
		this.fragment = fctpn;
	}

	@Override
	public void doWhenSuccess(ResponseTips tips) {
		// The new categories replace the old ones before the adapter is attached, because the
		// adapter reads them through the fragment.
		fragment.categories = AccountParser.parseCategories(tips.categories);
		fragment.closeDialog();
		// The grid gets its adapter only when the adapter exists and at least one category was
		// parsed; otherwise the grid is left as it was.
		if (fragment.categoryAdapter != null && fragment.categories != null && fragment.categories.size() > 0) {
			fragment.categoryGrid.setAdapter(fragment.categoryAdapter);
		}
		FragCenterTipsPageNew.showAllItems(fragment);
	}

	@Override
	public void doWhenFailed() {
		FragCenterTipsPageNew.showAllItems(fragment);
	}

}
