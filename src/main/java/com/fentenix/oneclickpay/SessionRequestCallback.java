/*
 * Second step of the flow. Once the session task succeeds, it requests the order details and hands
 * them to OrderInfoCallback. A session failure is reported with code -1 through the manager's
 * notifier.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.protocol.request.GetOrderMessageRequest;
import com.fentenix.fastpay.task.callback.TaskCallback;
import com.fentenix.fastpay.task.http.GetOrderTask;

/***
 * 会话创建的回调，这里仅判断会话是否创建成功，然后请求订单信息，并即时回调到订单回调
 * **/
final class SessionRequestCallback implements TaskCallback {
    /**
     * This is the payData given to startOneClickPay; it is passed to the GetOrderMessageRequest
     * constructor.
     */
    final String sessionData;
    final OneClickPayManager manager;

    SessionRequestCallback(OneClickPayManager manager, String sessionData) {
        this.manager = manager;
        this.sessionData = sessionData;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        this.manager.notifier.sendResult(-1, errorMessage);
    }

    @Override
    public final void onSuccess(Object result) {
        // 请求订单信息
        GetOrderMessageRequest orderInfoReq = new GetOrderMessageRequest(this.sessionData);
        // The session result object is ignored; success alone triggers the order fetch against the
        // oneclick.pay.url property or its default.
        GetOrderTask.execute(this.manager.activity, System.getProperty("oneclick.pay.url", "https://payserver.example:9988/one_click_pay"), orderInfoReq, new OrderInfoCallback(this.manager));
    }
}
