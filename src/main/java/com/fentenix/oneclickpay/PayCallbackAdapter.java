/*
 * Turns Zenbevio SDK payment events into messages on the owning controller's handler. what selects
 * the stage: 0 is init, 1 is SMS and 2 is pay. arg1 gives the outcome: 0 is success, 1 is failure
 * and 2 is started. A failure may also carry a code in arg2 and a message in obj. After a
 * successful init it records the SDK handler and SMS flag on the controller and requests the SMS
 * code at once.
 */
package com.fentenix.oneclickpay;

import com.zenbevio.pay.sdk.PaymentCallBack;
import com.zenbevio.pay.sdk.PaymentHandler;

import org.json.JSONObject;

// 收款平台的回调适配
final class PayCallbackAdapter implements PaymentCallBack {
    final String payToken;
    final ZenbevioPayController owner;
    final String cardNumber;

    PayCallbackAdapter(ZenbevioPayController owner, String payToken, String cardNumber) {
        this.owner = owner;
        this.payToken = payToken;
        this.cardNumber = cardNumber;
    }

    @Override
    public final void onInit() {
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(0, 2, 0));
    }

    @Override
    public final void onInitFail(String errorCode, String errorMessage) {
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(0, 1, 1, errorMessage));
    }

    @Override
    public final void onInitSuccess(PaymentHandler paymentHandler, boolean smsEnabled) {
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(0, 0, 0));
        this.owner.smsEnabled = smsEnabled;
        this.owner.paymentHandler = paymentHandler;

        // 自动短信使用
        String tTrail4 = "";
        try {
            // Takes the last four digits; for example, 6222000012345678 gives 5678. A null or
            // shorter card number throws, and the value stays empty.
            tTrail4 = this.cardNumber.substring(this.cardNumber.length() - 4, this.cardNumber.length());
        } catch (Exception e) {
            // 卡号不足四位时保持为空
        }

        // The handler was assigned just above, so this check only covers the SDK passing null.
        if (this.owner.paymentHandler != null) {
            this.owner.paymentHandler.sendSms(payToken, tTrail4);
        }
    }

    @Override
    public final void onPay() {
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(2, 2, 0));
    }

    @Override
    public final void onPayFail(String errorCode, String errorMessage) {
        // A purely numeric error code is parsed into arg2, so "1002" gives 1002; anything else,
        // including null, becomes 0.
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(2, 1, errorCode != null && errorCode.matches("\\d+") ? Integer.parseInt(errorCode) : 0, errorMessage));
    }

    @Override
    public final void onPaySuccess(JSONObject result) {
        String log = new StringBuilder("连连支付成功 ").append(result.toString()).toString();
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(2, 0, 0));
    }

    @Override
    public final void onSendSms() {
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(1, 2, 0));
    }

    @Override
    public final void onSendSmsFail(String errorCode, String errorMessage) {
        // The SMS failure code and message are not passed on; only the stage and outcome are
        // posted.
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(1, 1, 0));
    }

    @Override
    public final void onSendSmsSuccess() {
        this.owner.handler.sendMessage(this.owner.handler.obtainMessage(1, 0, 0));
    }
}
