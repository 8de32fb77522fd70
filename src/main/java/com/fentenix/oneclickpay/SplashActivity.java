package com.fentenix.oneclickpay;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

/**
 * 一键支付的起始页：显示等待框并开始一键支付（会话、订单），结果由 SplashMessageHandler 处理
 */
public class SplashActivity extends Activity {
    OneClickPayManager payManager;
    String payData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        payData = getIntent().getStringExtra("payData");
        Handler handler = new SplashMessageHandler(this, (byte) 0);
        payManager = new OneClickPayManager(handler);
        handler.sendMessage(handler.obtainMessage(0, 2, 0));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("正在获取订单信息...");
        dialog.setCancelable(false);
        return dialog;
    }
}
