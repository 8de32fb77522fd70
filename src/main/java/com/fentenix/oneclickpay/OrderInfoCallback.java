/*
 * Receives the order that is fetched after the session opens, and decides how to pay it. An order
 * with a bind ID uses the saved card. It either shows a confirm dialog whose button hands off to
 * ConfirmDialogListener, or pays directly by payType through ZenbevioPayTask or a StartPayRequest.
 * An order without a bind ID is stored on the manager and announced to the manager's handler as
 * message 1. Errors in fetching the order are reported with code -1 through the manager's
 * notifier.
 */
package com.fentenix.oneclickpay;

import android.app.AlertDialog;
import android.os.Message;
import android.widget.Toast;

import com.fentenix.fastpay.exception.PayException;
import com.fentenix.fastpay.protocol.request.StartPayRequest;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.task.callback.TaskCallback;
import com.fentenix.fastpay.task.http.StartPayTask;
import com.fentenix.fastpay.task.pay.model.CardRequest;
import com.fentenix.fastpay.task.pay.model.OrderRequest;
import com.fentenix.fastpay.task.plugin.zenbevio.ZenbevioPayTask;
import com.fentenix.fastpay.util.StringUtil;

final class OrderInfoCallback implements TaskCallback {
    final OneClickPayManager manager;

    OrderInfoCallback(OneClickPayManager manager) {
        this.manager = manager;
    }

    /**
     * 获取订单信息失败的回调
     * **/
    @Override
    public final void onError(int errorCode, String errorMessage) {
        this.manager.notifier.sendResult(-1, errorMessage);
    }

    /**
     * 获取订单成功，会在这里进行分发，判断快捷支付或者新卡支付
     * **/
    @Override
    public final void onSuccess(Object result) {
        GetOrderMessageResponse orderInfo = (GetOrderMessageResponse) result;
        // cardData is parsed into a CardRequest first and then cleared, so the response object
        // that is passed on or kept on manager.orderInfo no longer holds the raw card string.
        CardRequest bankInfo = CardRequest.parse(orderInfo.cardData);
        orderInfo.cardData = null;

        if (StringUtil.isNotEmpty(orderInfo.bindId)) { // 有绑卡ID不为空的情况表示快捷支付
            if (bankInfo.needConfirm) {
                // The message shows the last four characters of cardNo, so the card number must
                // have at least four characters. The amount is in hundredths: 1999 becomes 19.99
                // through the division by 100 and the %2.2f format.
                String confirmText = String.format("确认使用尾号为%s的银行卡支付  %2.2f 元?", bankInfo.cardNo.substring(bankInfo.cardNo.length()-4), Float.valueOf(orderInfo.amount.intValue() / 100.0F));
                new AlertDialog.Builder(this.manager.activity).setTitle("一键支付确认提示").setCancelable(false)
                        .setMessage(confirmText).setNegativeButton("确定", new ConfirmDialogListener(this, orderInfo, bankInfo))
                        .setNeutralButton("取消", new CancelDialogListener(this)).show();
            }else {
                // This is the same dispatch as ConfirmDialogListener.onClick, run without asking
                // the user; here a PayException is also reported as result -1.
                if (orderInfo.payType == null) {
                    Toast.makeText(this.manager.activity, "系统异常", Toast.LENGTH_SHORT).show();
                }
                else if (orderInfo.payType.intValue() == 2) {
                    // 连连绑卡支付
                    ZenbevioPayTask payTask = new ZenbevioPayTask();
                    try {
                        OrderRequest orderRequest = OrderRequest.parse(orderInfo.orderData);
                        payTask.pay(this.manager.activity, orderInfo.orderNo, orderInfo.orderTime, orderInfo.goodsName, orderInfo.userNo, orderInfo.amount, bankInfo, orderRequest, new ZenbevioBindCallback(this.manager));
                    }
                    catch (PayException e) {
                        e.printStackTrace();
                        this.manager.notifier.sendResult(-1, e.getMessage());
                    }
                }
                else if (orderInfo.channelList == null || orderInfo.channelList.length == 0) {
                    String bindId = orderInfo.bindId;
                    String orderNo = orderInfo.orderNo;
                    StartPayRequest request = new StartPayRequest();
                    request.bindId = bindId;
                    StartPayTask.execute(this.manager.activity, System.getProperty("oneclick.pay.url", "https://payserver.example:9988/one_click_pay"), request, new PayStartCallback(this.manager, orderNo));
                }
            }
        }else {
            // The order is stored before the message is sent, so the handler can read
            // manager.orderInfo when it processes what 1.
            this.manager.orderInfo = orderInfo;
            Message message = new Message();
            message.what = 1;
            this.manager.handler.sendMessage(message);
        }
    }
}
