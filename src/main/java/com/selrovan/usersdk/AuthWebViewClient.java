/*
 * Drives the WebView inside AuthDialog: it shows the dialog's progress spinner while pages load,
 * reveals the WebView when a page finishes, and ends the dialog on load errors. When navigation
 * reaches the SDK redirect host, the URL is handed to AuthDialog.handleRedirectUrl instead of
 * being loaded, and the dialog closes.
 */
package com.selrovan.usersdk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AuthWebViewClient extends WebViewClient {
    private AuthDialog owner;

    private AuthWebViewClient(AuthDialog authDialog) {
        super();
        this.owner = authDialog;
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        Log.d("AuthLoginWebView", "onPageStarted URL: " + url);

        // the authorization redirect carries the login result back to the dialog
        if (url.startsWith("http://www.sdkhost.example")) {
            AuthDialog.handleRedirectUrl(owner, url);
            // Stopping the load keeps the redirect target from rendering, and returning early
            // skips the progress dialog so nothing is left showing after dismiss.
            webview.stopLoading();
            owner.dismiss();
            return;
        }
        super.onPageStarted(webview, url, bitmap);
        owner.progressDialog.show();
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
        Log.d("AuthLoginWebView", "onPageFinished URL: " + url);
        super.onPageFinished(webview, url);
        if (owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();

        owner.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s,
            String s1) {
        super.onReceivedError(webview, i, s, s1);
        // Any load error ends the whole auth attempt with the fixed message WebViewReceivedError.
        owner.listener.onError("WebViewReceivedError");
        owner.dismiss();
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler,
            SslError sslerror) {
        // Cancelling makes any page with a certificate error fail to load.
        sslerrorhandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        Log.d("AuthLoginWebView", "Redirect URL: " + url);
        return super.shouldOverrideUrlLoading(webview, url);
    }

    AuthWebViewClient(AuthDialog authDialog,byte byte0) {
        this(authDialog);
    }
}
