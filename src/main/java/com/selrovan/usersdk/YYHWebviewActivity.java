/*
 * Loads a URL-decoded address from the launching intent into a WebView with JavaScript and DOM
 * storage enabled, and finishes at once when no usable URL arrives. A header back button and a
 * progress bar sit beside the page. Static helpers let the separate client classes toggle the
 * progress bar, and back steps through WebView history before leaving.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class YYHWebviewActivity extends Activity {

    private String url;

    WebView webView;
    ProgressBar progressBar;
    private TextView backButton;

    static void hideProgressBar(YYHWebviewActivity activity) {
        // Acts only from VISIBLE, while showProgressBar acts only from GONE, so a bar left
        // INVISIBLE is never changed by either helper.
        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    private boolean parseUrlFromIntent() {
        boolean ret = false;

        Intent it = getIntent();

        if (it != null) {
            this.url = it.getStringExtra("");

            // A null or empty extra leaves ret false. A decoding failure also leaves ret false
            // after the stack trace is printed, with url still holding the encoded text. On
            // success, %20 becomes a space.
            if (!TextUtils.isEmpty(url)) {
                try {

                    url = URLDecoder.decode(url, "UTF-8");
                    ret = true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    static void showProgressBar(YYHWebviewActivity activity) {
        if (activity.progressBar.getVisibility() == View.GONE) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns right after finish, because finish alone would not stop the rest of onCreate
        // from building views around a missing URL.
        if (!this.parseUrlFromIntent()) {
            finish();
            return;
        }

        // Android only accepts window features requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(Res.getResId("layout", "yyh_webview_activity_layout"));

        webView = (WebView) this.findViewById(Res
                .getResId("id", "yyh_activity_webview"));
        progressBar = (ProgressBar) this.findViewById(Res.getResId("id",
                "yyh_activity_webview_progressbar"));
        backButton = (TextView) this.findViewById(Res.getResId("id",
                "yyh_header_back_btn"));

        backButton.setOnClickListener(new WebviewCloseListener(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Scripts on the page may not open new windows by themselves.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setDomStorageEnabled(true);

        webView.setScrollBarStyle(0);

        webView.setWebChromeClient(new WebviewChromeClient(this));
        webView.setWebViewClient(new WebviewClient(this));
        webView.loadUrl(url);
    }
}
