/*
 * Shows a tip's detail HTML in the fragment's WebView and then requests recommendations for that
 * tip. It passes itself to the recommend callback, which reaches the fragment through this class's
 * fragment field. Failures do nothing.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseTips;

final class TipsDetailCallback implements FragCenterTipsPageNew.GetTipsDetail {

	FragCenterTipsPageNew fragment;
	TipsDetailCallback(FragCenterTipsPageNew fctpn) {
		this.fragment = fctpn;
	}

	@Override
	public void doWhenSuccess(ResponseTips tips) {
		fragment.contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
		// The HTML is loaded as a UTF-8 string with a null base URL. The encoding is also set as
		// the WebView default.
		fragment.contentWebView.loadDataWithBaseURL(null, tips.guideHtml, "text/html", "utf-8", null);
		// The recommend request starts only after a successful detail load and uses the tip's
		// tipId.
		AppListLoader.getInstance(fragment.activity, null).loadRecommend(new TipsRecommendCallback(this), tips.tipId);
	}

	@Override
	public void doWhenFailed() {
	}

	@Override
	public void doWhenBindFailed() {
	}

}
