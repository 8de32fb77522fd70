/*
 * Sends a card query over HTTP: sendRequest wraps the given card number in a
 * QueryCardMessageRequest, notifies the handler, then hands the request to HttpTask with a
 * CardInfoCallback that keeps this object and the number.
 */
package com.fentenix.oneclickpay;

import android.content.Context;
import android.os.Handler;

import com.fentenix.fastpay.protocol.request.QueryCardMessageRequest;
import com.fentenix.fastpay.protocol.response.GetItemsMessageResponse;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.task.http.HttpTask;

/**
 * 获取卡信息
 */
public final class CardInfoRequest {
    Handler handler;
    private Context context;
    public String cardNo;
    public GetItemsMessageResponse payResponse;
    public GetOrderMessageResponse orderInfo;

    public CardInfoRequest(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
    }

    public final void sendRequest(String s) {
        QueryCardMessageRequest request = new QueryCardMessageRequest(s);
        // The handler gets a what=0, arg1=2 message before the HTTP task starts.
        handler.sendMessage(handler.obtainMessage(0, 2, 0));
        // The gateway URL comes from the "oneclick.gateway.url" system property, with a built-in
        // default when it is unset.
        HttpTask.execute(context,
                System.getProperty("oneclick.gateway.url", "https://gateway.example:9988/one_click_pay"),
                request, new CardInfoCallback(this, s));
    }
}
