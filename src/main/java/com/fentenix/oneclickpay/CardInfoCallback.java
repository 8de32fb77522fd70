/*
 * Turns the card-query result into handler messages, all with what 0, on the handler held by
 * CardInfoRequest. Errors send arg1 1 with a text. Success stores the card number and response on
 * the request, then sends arg1 0 with arg2 1 or 2 taken from payType, or arg1 1 for any other or
 * missing payType.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.protocol.response.GetItemsMessageResponse;
import com.fentenix.fastpay.task.callback.RequestCallback;
import com.fentenix.fastpay.util.StringUtil;

/**
 * 获取卡信息回调
 */
final class CardInfoCallback implements RequestCallback {
    final String cardNo;
    final CardInfoRequest owner;

    CardInfoCallback(CardInfoRequest cardinforequest, String s) {
        owner = cardinforequest;
        cardNo = s;
    }

    @Override
    public final void onError(int i, String s) {
        // Falls back to a fixed timeout text when the server message is null or empty.
        String s1 = "网络超时，请重试。。。";
        if (!StringUtil.isEmpty(s))
            s1 = s;
        owner.handler.sendMessage(owner.handler.obtainMessage(0, 1, 0, s1));
    }

    @Override
    public final void onSuccess(Object obj) {
        GetItemsMessageResponse response = (GetItemsMessageResponse) obj;
        // Stored before any message is sent, so the handler finds card number and response on the
        // request when it routes.
        owner.cardNo = cardNo;
        owner.payResponse = response;
        Integer i = response.payType;
        // A null payType is handled like an unknown one: a failure message with no text, so the
        // handler falls back to its own default text.
        if (i == null) {
            owner.handler.sendMessage(owner.handler.obtainMessage(0, 1, 0));
        } else if (i.intValue() == 2) {
            owner.handler.sendMessage(owner.handler.obtainMessage(0, 0, 2));
        } else if (i.intValue() == 1) {
            owner.handler.sendMessage(owner.handler.obtainMessage(0, 0, 1));
        } else {
            owner.handler.sendMessage(owner.handler.obtainMessage(0, 1, 0));
        }
    }
}
