/*
 * Fills the tips items list from each response and switches the fragment from the no-tips layout
 * to the list view. Failure of either kind shows the no-tips message.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.selrovan.model.ResponseTips;

final class TipsItemsCallback implements FragCenterTipsPageNew.GetTipsItemsStep {
	private FragCenterTipsPageNew fragment;
	TipsItemsCallback(FragCenterTipsPageNew fctpn) {
		this.fragment = fctpn;
	}

	@Override
	public void doWhenSuccess(ResponseTips tips) {
		fragment.noTipsLayout.setVisibility(View.GONE);
		fragment.viewsLayout.setVisibility(View.VISIBLE);
		fragment.detailsLayout.setVisibility(View.GONE);
		// The first response creates the list and stores totalCount. Later responses only append,
		// so totalCount keeps its first value.
		if (fragment.items == null) {
			fragment.items = AccountParser.parseNews(tips.tipslist);
			fragment.totalCount = tips.total;
		}else {
			fragment.items.addAll(AccountParser.parseNews(tips.tipslist));
		}
		// The fragment's itemsAdapter is refreshed after each response, because it reads the
		// changed items list.
		fragment.itemsAdapter.notifyDataSetChanged();
	}

	@Override
	public void doWhenFailed() {
		// The no-tips layout is shown, but the other layouts keep their current visibility.
		fragment.noTipsText.setText("没有锦囊");
		fragment.noTipsLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void doWhenBindFiled() {
		fragment.noTipsText.setText("没有锦囊");
		fragment.noTipsLayout.setVisibility(View.VISIBLE);
	}

}
