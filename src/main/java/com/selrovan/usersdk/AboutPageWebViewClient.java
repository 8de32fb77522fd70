/*
 * Keeps link navigation inside the about page's WebView. It shows the page's progress bar when a
 * page starts loading and hides it when loading finishes.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutPageWebViewClient extends WebViewClient {
    private FragCenterAboutPage page;
    
    AboutPageWebViewClient(FragCenterAboutPage page) {
        this.page = page;
    }

    @Override
	public final void onPageFinished(WebView view, String url) {
        FragCenterAboutPage.hideProgressBar(this.page);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		FragCenterAboutPage.showProgressBar(this.page);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the URL into the page's own WebView keeps the link from
		// being handed to another app.
		this.page.webView.loadUrl(url);
		return true;
	}
}
