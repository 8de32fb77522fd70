/*
 * Builds, signs and starts a payment with the Zenbevio SDK, then checks its result. signAndPay
 * needs payResponse and orderInfo set first: it parses the pay parameters, builds a PayOrder,
 * signs it by MD5 or RSA per signType and hands it to SingedPayment with a PayCallbackAdapter.
 * Failures post what 0, arg1 1 with a text to the shared handler. startPayTask later posts what 3,
 * arg1 2 and runs PayResultQuery for orderInfo.orderNo, whose PayCallback posts the outcome as
 * what 3.
 */
package com.fentenix.oneclickpay;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;
import android.os.Handler;

import com.fentenix.fastpay.protocol.response.GetItemsMessageResponse;
import com.fentenix.fastpay.protocol.response.GetOrderMessageResponse;
import com.fentenix.fastpay.task.pay.model.CardRequest;
import com.fentenix.fastpay.task.pay.model.OrderRequest;
import com.fentenix.fastpay.task.pay.query.PayResultQuery;
import com.fentenix.fastpay.task.plugin.zenbevio.Md5Signer;
import com.fentenix.fastpay.task.plugin.zenbevio.ParamSigner;
import com.fentenix.fastpay.task.plugin.zenbevio.RsaSigner;
import com.fentenix.fastpay.util.StringUtil;
import com.zenbevio.pay.sdk.PaymentHandler;
import com.zenbevio.pay.sdk.SingedPayment;
import com.zenbevio.pay.sdk.model.PayOrder;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付过程控制器
 */
public final class ZenbevioPayController {
    public GetItemsMessageResponse payResponse;
    public GetOrderMessageResponse orderInfo;
    public String cardNumber;
    public CardRequest signConfig;
    /**
     * Null until set elsewhere; SendSmsClickListener uses it to send the code again instead of
     * signing a new order.
     */
    public PaymentHandler paymentHandler;
    public boolean smsEnabled;
    public String[] paramList;
    /**
     * Also read by PayCallback, which posts its what 3 messages here.
     */
    Handler handler;
    private PayOrder order;
    private OrderRequest orderParams;
    private Context context;

    public ZenbevioPayController(Context context, Handler handler) {
        smsEnabled = true;
        this.handler = handler;
        this.context = context;
    }

    /**
     * Fills a PayOrder from the order fields and the parsed pay parameters; the order date comes
     * from the current time, not from payTime.
     */
    private static PayOrder buildPayOrder(String orderNo, String payTime, String goodsName, Integer amount, OrderRequest request) {
        PayOrder order = new PayOrder();
        order.setOid_partner(request.oidPartner);
        order.setUser_id(request.userId);
        order.setSign_type(request.signType);
        order.setBusi_partner("101001");
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:MM:SS")
                    .parse(payTime);
            new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        // dt_order is the device clock formatted as a fourteen-digit yyyyMMddHHmmss string.
        String s4 = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        order.setNo_order(orderNo);
        order.setDt_order(s4);
        order.setName_goods(goodsName);
        // amount is in cents: 1999 becomes 19.99 and 5 becomes 0.05; a null amount throws on
        // intValue.
        float f = (float) amount.intValue() / 100F;
        order.setMoney_order(String.format(java.util.Locale.US, "%2.2f", new Object[]{
                Float.valueOf(f)
        }));
        order.setNotify_url(request.notifyUrl);
        return order;
    }

    /**
     * Posts the what 3 in-progress message before the query starts; orderInfo must already be set.
     */
    public final void startPayTask(Activity activity) {
        handler.sendMessage(handler.obtainMessage(3, 2, 0));
        new PayResultQuery(activity, new PayCallback(this),
                orderInfo.orderNo).start();
    }

    /**
     * phoneNumber and cardNumberTail are only passed on to the callback adapter.
     */
    public final void signAndPay(String phoneNumber, String cardNumberTail) {
        // payParams is parsed again on every call, so each call builds and signs a fresh order.
        orderParams = OrderRequest.parse(payResponse.payParams);
        order = buildPayOrder(orderInfo.orderNo, orderInfo.orderTime,
                orderInfo.goodsName, orderInfo.amount, orderParams);
        String s3 = "llf order before sign:" + order.toString();
        if (order == null) {
            handler.sendMessage(handler.obtainMessage(0, 1, 0, "订单异常,请稍候重试"));
        } else {
            try {
                // The string to sign is built from the order fields; an empty result is reported
                // as an order error.
                String s5 = ParamSigner.buildSignString(order);
                if (StringUtil.isEmpty(s5)) {
                    handler.sendMessage(handler.obtainMessage(0, 1, 0,
                            "订单异常,请稍候重试"));
                    return;
                }
                // The signType match ignores case; any type other than MD5 or RSA fails with the
                // same message.
                if (orderParams.signType.equalsIgnoreCase("MD5")) {
                    Md5Signer.getInstance();
                    String s7 = Md5Signer.md5Sign(s5, orderParams.signKey);
                    order.setSign(s7);
                } else if (orderParams.signType.equalsIgnoreCase("RSA")) {
                    String s8 = RsaSigner.sign(s5, orderParams.signKey);
                    order.setSign(s8);
                } else {
                    handler.sendMessage(handler.obtainMessage(0, 1, 0,
                            "订单异常,请稍候重试"));
                    return;
                }
            } catch (Exception exception) {
                handler.sendMessage(handler.obtainMessage(0, 1, 0,
                        "订单异常,请稍候重试"));
                return;
            }
            PayCallbackAdapter paycallbackadapter = new PayCallbackAdapter(this,
                    phoneNumber, cardNumberTail);
            String s = order.toString();
            // init starts the SDK payment; its results come back through the adapter set on the
            // line above.
            SingedPayment singedpayment = new SingedPayment(context, order);
            singedpayment.setCallBack(paycallbackadapter);
            singedpayment.init();
        }
    }

}
