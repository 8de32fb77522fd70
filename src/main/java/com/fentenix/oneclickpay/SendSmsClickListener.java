/*
 * Handles the send-SMS button: validates the phone number, takes the last four card digits from
 * the controller, then asks an existing PaymentHandler to send the code or, when none exists yet,
 * signs the order and starts the payment.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/**
 * 获取短信验证码
 */
final class SendSmsClickListener implements android.view.View.OnClickListener {
    final LLUnbindCardActivity activity;

    SendSmsClickListener(LLUnbindCardActivity llunbindcardactivity) {
        activity = llunbindcardactivity;
    }

    @Override
    public final void onClick(View view) {
        String s = activity.phoneInput.getText().toString();
        if (activity.validatePhone(s)) {
            ZenbevioPayController yintongpaycontroller = activity.payController;
            String s1 = yintongpaycontroller.cardNumber;
            String s2 = "";
            // 取卡号后四位
            try {
                // A null or under-four-character card number throws and is caught, leaving the
                // tail empty; 12345678 gives 5678.
                s2 = s1.substring(s1.length() - 4, s1.length());
            } catch (Exception e) {
            }
            if (yintongpaycontroller.paymentHandler != null) {
                yintongpaycontroller.paymentHandler.sendSms(s, s2);
            } else {
                yintongpaycontroller.signAndPay(s, s2);
            }
        }
    }
}
