/*
 * Handles the what 0 messages of the card-info flow on the input-card screen. arg1 2 shows
 * progress dialog 0, arg1 1 hides it and toasts an error, and arg1 0 hides it and opens the
 * unbind-card screen chosen by arg2. Order, item and card data are read from the activity's
 * cardPresenter, which must already hold them when arg1 0 arrives; both unbind screens use request
 * code 1.
 */
package com.fentenix.oneclickpay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 获取卡信息Handler
 */
final class CardInfoHandler extends Handler {
    final InputCardActivity activity;

    private CardInfoHandler(InputCardActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte parameter is unused; this constructor only forwards to the private one.
     */
    CardInfoHandler(InputCardActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (message.arg1 == 0) {
                    activity.dismissDialog(0);
                    // arg2 为服务端返回的支付通道类型
                    if (message.arg2 == 2) {
                        // payType 2 routes to LLUnbindCardActivity, passing the order, item
                        // response and card number under these extra keys.
                        Intent i = new Intent(activity,
                                com.fentenix.oneclickpay.LLUnbindCardActivity.class);
                        i.putExtra("GetOrderMessageResponse",
                                activity.cardPresenter.orderInfo);
                        i.putExtra("GetItemsMessageResponse",
                                activity.cardPresenter.payResponse);
                        i.putExtra("CARD_NO", activity.cardPresenter.cardNo);
                        activity.startActivityForResult(i, 1);
                    } else {
                        // An arg2 other than 1 or 2 only closes the dialog and stays on this
                        // screen.
                        if (message.arg2 == 1) {
                            Intent i = new Intent(activity,
                                    com.fentenix.oneclickpay.YPUnbindCardActivity.class);
                            i.putExtra("GetOrderMessageResponse",
                                    activity.cardPresenter.orderInfo);
                            i.putExtra("GetItemsMessageResponse",
                                    activity.cardPresenter.payResponse);
                            i.putExtra("CARD_NO", activity.cardPresenter.cardNo);
                            activity.startActivityForResult(i, 1);
                        }
                    }
                } else if (message.arg1 == 2) {
                    try {
                        // Any throwable from showing the dialog is swallowed so the request still
                        // proceeds.
                        activity.showDialog(0);
                    } catch (Throwable throwable) {
                    }
                } else if (message.arg1 == 1) {
                    String s = (String) message.obj;
                    // A null or empty text, as CardInfoCallback sends for an unknown payType, gets
                    // this default message.
                    if (TextUtils.isEmpty(s)) {
                        s = "获取卡信息失败，请重试";
                    }
                    try {
                        activity.dismissDialog(0);
                    } catch (Throwable throwable) {
                    }
                    Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

        }
    }
}
