/*
 * Runs the payment the user approves in the confirm dialog that OrderInfoCallback builds. It holds
 * the parsed order response and card data from that callback, and reaches the activity through
 * parent.manager. A missing payType shows an error toast. A payType of 2 starts ZenbevioPayTask
 * with a ZenbevioBindCallback. Any other payType, when the order has no channels, sends a
 * StartPayRequest for the bound card and routes the answer to PayStartCallback.
 */
package com.fentenix.oneclickpay;

import android.content.DialogInterface;
import android.widget.Toast;

import com.fentenix.fastpay.exception.PayException;
import com.fentenix.fastpay.protocol.request.StartPayRequest;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.task.http.StartPayTask;
import com.fentenix.fastpay.task.pay.model.CardRequest;
import com.fentenix.fastpay.task.pay.model.OrderRequest;
import com.fentenix.fastpay.task.plugin.zenbevio.ZenbevioPayTask;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final GetOrderMessageResponse orderInfo;
    final OrderInfoCallback parent;
    final CardRequest bankInfo;

    ConfirmDialogListener(OrderInfoCallback parent, GetOrderMessageResponse orderInfo, CardRequest bankInfo) {
        this.parent = parent;
        this.orderInfo = orderInfo;
        this.bankInfo = bankInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // payType is a boxed number and may be null, so it is checked before intValue() is called,
        // which would otherwise throw.
        if (this.orderInfo.payType == null) {
            Toast.makeText(this.parent.manager.activity, "系统异常", Toast.LENGTH_SHORT).show();
        }else if (this.orderInfo.payType.intValue() == 2) {
            // 连连绑卡支付
            ZenbevioPayTask payTask = new ZenbevioPayTask();
            try {
                // Parsing happens inside the try, so a PayException from OrderRequest.parse also
                // skips the pay call.
                OrderRequest orderRequest = OrderRequest.parse(this.orderInfo.orderData);
                payTask.pay(this.parent.manager.activity, this.orderInfo.orderNo, this.orderInfo.orderTime, this.orderInfo.goodsName, this.orderInfo.userNo, this.orderInfo.amount, this.bankInfo, orderRequest, new ZenbevioBindCallback(this.parent.manager));
            }
            catch (PayException e) {
                e.printStackTrace();
            }
        }else {
            // The request carries only the bind ID; orderNo goes to PayStartCallback instead, so
            // that callback can match the reply to this order.
            if (this.orderInfo.channelList == null || this.orderInfo.channelList.length == 0) {
                String bindId = this.orderInfo.bindId;
                String orderNo = this.orderInfo.orderNo;
                StartPayRequest req = new StartPayRequest();
                req.bindId = bindId;
                StartPayTask.execute(this.parent.manager.activity, System.getProperty("oneclick.pay.url", "https://payserver.example:9988/one_click_pay"), req, new PayStartCallback(this.parent.manager, orderNo));
                return;
            }
        }
    }
}
