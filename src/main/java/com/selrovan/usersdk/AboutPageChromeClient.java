/*
 * Forwards the WebView's load progress, from 0 to 100, to the about page's progress bar once the
 * base client has handled the event.
 */
package com.selrovan.usersdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AboutPageChromeClient extends WebChromeClient {
    private FragCenterAboutPage page;
    
    AboutPageChromeClient(FragCenterAboutPage page) {
        this.page = page;
    }

    @Override
	public final void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		this.page.progressBar.setProgress(progress);
	}
}
