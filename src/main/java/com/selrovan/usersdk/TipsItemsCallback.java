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
		fragment.emptyView.setVisibility(View.GONE);
		fragment.tipsListLayout.setVisibility(View.VISIBLE);
		fragment.tipsDetailLayout.setVisibility(View.GONE);
		// The first response sets the list and the total. Later responses only append, so
		// tipsTotal keeps the first value.
		if (fragment.tipsList == null) {
			fragment.tipsList = AccountParser.parseNews(tips.tipslist);
			fragment.tipsTotal = tips.total;
		}else {
			fragment.tipsList.addAll(AccountParser.parseNews(tips.tipslist));
		}
		fragment.tipsAdapter.notifyDataSetChanged();
	}

	/**
	 * Failures show the empty view but leave the list layout visible.
	 */
	@Override
	public void doWhenFailed() {
		fragment.emptyTextView.setText("没有锦囊");
		fragment.emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void doWhenBindFiled() {
		fragment.emptyTextView.setText("没有锦囊");
		fragment.emptyView.setVisibility(View.VISIBLE);
	}

}
