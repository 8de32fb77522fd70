/*
 * Reports a payment outcome to the server. sendResult starts a NotifyResultTask and passes the
 * code and message to a ResultNotifyCallback. It uses the static AppConfig.activity, so
 * startOneClickPay must run before any result is sent.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.config.AppConfig;
import com.fentenix.fastpay.task.http.NotifyResultTask;

/***
 * 调用这个地方进行结果的通知
 * **/
final class PayResultNotifier {
    final OneClickPayManager manager;

    private PayResultNotifier(OneClickPayManager manager) {
        this.manager = manager;
    }

    PayResultNotifier(OneClickPayManager manager, byte unused) {
        this(manager);
    }

    final void sendResult(int code, String message) {
        NotifyResultTask.execute(AppConfig.activity, System.getProperty("oneclick.pay.url", "https://payserver.example:9988/one_click_pay"), new ResultNotifyCallback(this, code, message));
    }
}
