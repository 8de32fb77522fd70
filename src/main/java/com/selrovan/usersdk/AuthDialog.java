/*
 * Shows an authorization page in a WebView inside a translucent, untitled dialog and reports the
 * outcome to an AuthLoginListener. onCreate builds a loading dialog and a nested layout around the
 * WebView, then starts loading the URL. AuthWebViewClient and DialogKeyListener are handed this
 * dialog, so they can reach its package-visible webView, progressDialog and listener.
 * handleRedirectUrl turns a redirect's parameters into onComplete, onCancel or onException, and
 * dismissAndCancel tears down the WebView before closing.
 */
package com.selrovan.usersdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 授权dialog
 * 
 */
final class AuthDialog extends Dialog {

    private static int theme = android.R.style.Theme_Translucent_NoTitleBar;
    private static FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    WebView webView;
    LoadingDialog progressDialog;
    private String authUrl;
    // 外部布局
    private RelativeLayout outerLayout;
    // 内部布局
    private RelativeLayout innerLayout;
    AuthLoginListener listener;

    public AuthDialog(Context context, String url, AuthLoginListener listener) {
        super(context, theme);
        authUrl = url;
        this.listener = listener;
    }

    // 解析授权回调地址并通知监听器
    static void handleRedirectUrl(AuthDialog dialog, String url) {
        // No error and no error_code means success and passes all parsed parameters on;
        // error=access_denied means the user declined. Any other error with error_code=5 gives
        // "error with code:5", and an error without a code gives "error with no code".
        Bundle values = Utility.parseUrl(url);
        String error = values.getString("error");
        String errorCode = values.getString("error_code");
        if (error == null && errorCode == null) {
            dialog.listener.onComplete(values);
        } else if ("access_denied".equals(error)) {
            dialog.listener.onCancel();
        } else if (errorCode == null) {
            dialog.listener.onException("error with no code");
        } else {
            dialog.listener.onException("error with code:" + errorCode);
        }
    }

    protected final void dismissAndCancel() {
        // Exceptions are swallowed so that dismiss below still runs, e.g. when progressDialog is
        // null because onCreate never ran or had no Context; onCancel fires only when a WebView
        // exists.
        try {
            progressDialog.dismiss();
            if (webView != null) {
                webView.stopLoading();
                webView.destroy();
                listener.onCancel();
            }
        } catch (Exception ex) {
        }
        dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            progressDialog = new LoadingDialog(getContext());
            progressDialog.setMessage("载入中...");
            progressDialog.setOnKeyListener(new DialogKeyListener(this));
        }
        // Must come before addContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFeatureDrawableAlpha(0, 0);
        outerLayout = new RelativeLayout(getContext());
        innerLayout = new RelativeLayout(getContext());
        webView = new WebView(getContext());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AuthWebViewClient(this, (byte) 0));
        webView.loadUrl(authUrl);
        webView.setLayoutParams(fullScreenParams);
        // The WebView starts out hidden, and nothing in this class makes it visible.
        webView.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams fullLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        outerLayout.setBackgroundColor(0x00000000);
        innerLayout.setBackgroundResource(Res.getResId("drawable", "yyh_frame_bg"));
        innerLayout.addView(webView, layoutParams1);
        innerLayout.setGravity(Gravity.CENTER);
        // A 10-pixel margin on each side of the inner frame, inside a fully transparent outer
        // layout, lets what lies behind the dialog show around it.
        fullLayout.leftMargin = 10;
        fullLayout.topMargin = 10;
        fullLayout.rightMargin = 10;
        fullLayout.bottomMargin = 10;
        outerLayout.addView(innerLayout, fullLayout);
        addContentView(outerLayout, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
