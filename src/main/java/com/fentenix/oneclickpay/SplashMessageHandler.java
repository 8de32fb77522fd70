/*
 * Runs on the thread that created it and turns flow messages into UI steps. For what=0, arg1 holds
 * a state: 2 starts the payment, 0 and 3 finish with success or cancel, and any other value shows
 * a failure dialog using the code in arg2. what=1 means the order has no bound card, so card entry
 * opens.
 */
package com.fentenix.oneclickpay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;

final class SplashMessageHandler extends Handler {
    final SplashActivity activity;

    private SplashMessageHandler(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    SplashMessageHandler(SplashActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                if (msg.arg1 == 2) {
                    // If showing the progress dialog throws, the error is ignored and the payment
                    // still starts.
                    try {
                        this.activity.showDialog(2);
                    } catch (Throwable e) {
                    }

                    this.activity.payManager.startOneClickPay(this.activity, this.activity.payData);
                }
                else if (msg.arg1 == 0) {
                    this.activity.finish();
                    // In both the success and cancel branches, the activity is finished before the
                    // app callback runs.
                    PayUtil.mPayCallBack.paysucess();
                }
                else if (msg.arg1 == 3) {
                    this.activity.finish();
                    PayUtil.mPayCallBack.paycancel();
                }
                else {
                    // arg2 holds the original result code and obj the message, both as posted by
                    // ResultNotifyCallback. The flow ends only when the dialog's button is
                    // pressed.
                    int resultCode = msg.arg2;
                    String text = (String) msg.obj;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle("一键支付提示");
                    builder.setCancelable(false);
                    builder.setMessage(text);
                    builder.setPositiveButton("确定", new PayFailDialogListener(this, resultCode, text));
                    builder.show();
                }
                break;
            }
            case 1: {
                // 相当于显示绑卡界面
                GetOrderMessageResponse orderInfo = this.activity.payManager.orderInfo;
                Intent intent = new Intent(this.activity, InputCardActivity.class);
                intent.putExtra("GetOrderMessageResponse", orderInfo);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            }
        }
    }
}
