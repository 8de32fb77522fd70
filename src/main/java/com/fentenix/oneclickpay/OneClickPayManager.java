/*
 * Starts the one-click payment flow. It records the calling activity, creates the result notifier
 * and opens a session, whose callback chain then fetches the order and pays it. The handler
 * receives message 1 for orders without a bound card.
 */
package com.fentenix.oneclickpay;

import android.app.Activity;
import android.os.Handler;

import com.fentenix.fastpay.config.AppConfig;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.task.http.SessionTask;

public final class OneClickPayManager {
    Activity activity;
    Handler handler;
    PayResultNotifier notifier;
    public GetOrderMessageResponse orderInfo;

    public OneClickPayManager(Handler h) {
        this.handler = h;
    }

    /**
     * 开始一键支付，先建立会话，成功后再获取订单信息
     * **/
    public final boolean startOneClickPay(Activity activity, String payData) {
        AppConfig.activity = activity;
        AppConfig.payData = payData;
        this.activity = activity;
        // The notifier is created before the session request, so any error callback later in the
        // chain finds it set.
        this.notifier = new PayResultNotifier(this, ((byte) 0));
        SessionTask.execute(activity, System.getProperty("oneclick.pay.url", "https://payserver.example:9988/one_click_pay"), new SessionRequestCallback(this, payData));
        return true;
    }
}
