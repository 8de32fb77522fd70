/*
 * Shows the one-click pay agreement: a bundled HTML asset in a JavaScript-enabled WebView, with a
 * close icon handled by CloseClickListener.
 */
package com.fentenix.oneclickpay;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fentenix.fastpay.util.ResourceUtil;

/**
 * 一键支付协议内容
 *
 */
public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Layout and view IDs are resolved by name at runtime through ResourceUtil, so these names
        // must exist in the packaged resources.
        int apply = ResourceUtil.getLayoutId(this, "fentenix_oneclickpay_layout_pay_agreement");
        setContentView(apply);
        super.onCreate(savedInstanceState);


        WebView protel = (WebView) findViewById(ResourceUtil.getId(this, "wv"));
        protel.getSettings().setJavaScriptEnabled(true);

        ImageView close_protel = (ImageView) findViewById(ResourceUtil.getId(this, "close_protel"));
        close_protel.setOnClickListener(new CloseClickListener(this));
        protel.loadUrl("file:///android_asset/oneclickpay_agreement.html");
    }


}
