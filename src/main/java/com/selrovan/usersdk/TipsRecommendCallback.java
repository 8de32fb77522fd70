/*
 * Stores the parsed recommendations for a tip into the fragment that belongs to the detail
 * callback and asks the fragment to show them. Failures are ignored.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseTips;

final class TipsRecommendCallback implements FragCenterTipsPageNew.GetRecommendStep {

	private TipsDetailCallback detailCallback;
	TipsRecommendCallback(TipsDetailCallback detailCallback) {
		this.detailCallback = detailCallback;
	}

	@Override
	public void doWhenSuccess(ResponseTips tips) {
		// The list is replaced, not appended, each time recommendations arrive.
		detailCallback.fragment.recommendList = AccountParser.parseNews(tips.recommendList);
		FragCenterTipsPageNew.showRecommendList(detailCallback.fragment);
	}

	@Override
	public void doWhenFailed() {
	}

	@Override
	public void doWhenBindFailed() {
	}

}
