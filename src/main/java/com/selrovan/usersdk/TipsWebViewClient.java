/*
 * Keeps link navigation inside the tips page's own WebView and shows the page's progress while
 * each page loads.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class TipsWebViewClient extends WebViewClient {

	private FragCenterTipsPage page;
	
	TipsWebViewClient(FragCenterTipsPage page) {
		this.page = page;
	}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The URL is loaded in page.webView rather than in the view argument. Returning true tells
        // WebView this method handled the link.
        page.webView.loadUrl(url);
        //链接交由页面自己的WebView加载
        return true;
    }

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The progress is shown at each page start and hidden in onPageFinished, so the two calls
		// come in pairs for each load.
		FragCenterTipsPage.showProgress(page);
	
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		FragCenterTipsPage.hideProgress(page);
	}

	
}
