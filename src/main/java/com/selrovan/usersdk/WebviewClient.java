/*
 * Keeps link navigation inside YYHWebviewActivity's WebView. It shows the activity's progress bar
 * when a page starts and hides it when the page finishes.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebviewClient extends WebViewClient {
    private YYHWebviewActivity activity;
    
    WebviewClient(YYHWebviewActivity webview) {
        this.activity = webview;
    }

    @Override
	public final void onPageFinished(WebView view, String url) {
        YYHWebviewActivity.hideProgressBar(this.activity);
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		YYHWebviewActivity.showProgressBar(this.activity);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL into the activity's own WebView and returning true keeps the tap from
		// opening another app.
		this.activity.webView.loadUrl(url);
		return true;
	}
}
