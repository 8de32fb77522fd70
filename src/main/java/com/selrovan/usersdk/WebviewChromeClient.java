/*
 * Forwards the WebView's load progress, from 0 to 100, to YYHWebviewActivity's progress bar once
 * the base client has handled the event.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebviewChromeClient extends WebChromeClient {
    private YYHWebviewActivity activity;
    
    WebviewChromeClient(YYHWebviewActivity webview) {
        this.activity = webview;
    }

    @Override
	public final void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		this.activity.progressBar.setProgress(progress);
	}
}
