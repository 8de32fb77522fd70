/*
 * Passes the WebView's loading progress to the tips page's progress bar, after the default
 * WebChromeClient handling runs.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class TipsWebChromeClient extends WebChromeClient {

	private FragCenterTipsPage page;

	TipsWebChromeClient(FragCenterTipsPage page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// newProgress is 0 to 100, so the bar is assumed to use a maximum of 100.
		page.progressBar.setProgress(newProgress);

	}
}
