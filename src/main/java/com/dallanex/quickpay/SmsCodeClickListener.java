/*
 * Requests an SMS verification code. onClick validates the form fields in a fixed order and stops
 * at the first failure with a message. If every field passes, it shows progress and starts a card
 * lookup whose SmsCodeCallback later calls requestSms. requestSms builds a parameter table that
 * depends on the card type and sends it through the shared AsyncHttpClient, and
 * NetworkResponseHandler receives the reply.
 */
package com.dallanex.quickpay;

import android.content.Context;
import android.view.View;
import com.dallanex.quickpay.util.CryptoUtil;
import com.dallanex.quickpay.util.DialogUtil;

// SMS verification code button click handler
final class SmsCodeClickListener implements View.OnClickListener {
    final QuickPayCardView owner;

    SmsCodeClickListener(QuickPayCardView owner) {
        this.owner = owner;
    }

    /**
     * Builds one of three tables: card type "1" at a special bank, card type "1" at any other
     * bank, or any other card type. The captcha argument goes to HttpRequest and is not placed in
     * the table.
     */
    final void requestSms(String mobileId, String captcha, String orderId) {
        String[][] params;
        
        if (owner.cardType.equals("1")) {
            // For a special bank, the holder name and identity fields are left out.
            if (owner.isSpecialBank()) {
                // In all tables the card number has its spaces stripped and is encrypted with a
                // key from DialogUtil. validDate is the year followed by the month. The CVV entry
                // is the last item of cvvHistory, so that list must be non-empty here.
                params = new String[][] {
                    {"tradeNo", owner.activity.tradeNo},
                    {"mediaType", "1"},
                    {"mediaId", mobileId},
                    {"", orderId},
                    {"cardId", CryptoUtil.encrypt(
                            owner.cardNumberEdit.getText().toString().replace(" ", ""),
                            DialogUtil.getEncryptKey((Context) owner.activity))},
                    {"validDate", owner.expiryYear + owner.expiryMonth},
                    {"", (String) owner.cvvHistory.get(owner.cvvHistory.size() - 1)},
                    {"cardType", owner.cardType}
                };
            } else {
                // Holder and identity values come from their fields through textOrDefault, with
                // the stored pay info as the fallback. The identity code is upper-cased before
                // sending.
                params = new String[][] {
                    {"tradeNo", owner.activity.tradeNo},
                    {"mediaType", "1"},
                    {"mediaId", mobileId},
                    {"", orderId},
                    {"cardId", CryptoUtil.encrypt(
                            owner.cardNumberEdit.getText().toString().replace(" ", ""),
                            DialogUtil.getEncryptKey((Context) owner.activity))},
                    {"cardHolder", QuickPayCardView.textOrDefault(owner.cardHolderEdit,
                            owner.payParam.getPayInfoBean().getCardHolder())},
                    {"validDate", owner.expiryYear + owner.expiryMonth},
                    {"", (String) owner.cvvHistory.get(owner.cvvHistory.size() - 1)},
                    {"identityType", "1"},
                    {"identityCode", QuickPayCardView.textOrDefault(owner.identityCodeEdit,
                            owner.payParam.getPayInfoBean().getIdentityCode()).toUpperCase()},
                    {"cardType", owner.cardType}
                };
            }
        } else {
            // Cards other than type "1" send no expiry or CVV, only the encrypted card number with
            // holder and identity data.
            params = new String[][] {
                {"tradeNo", owner.activity.tradeNo},
                {"mediaType", "1"},
                {"mediaId", mobileId},
                {"", orderId},
                {"cardId", CryptoUtil.encrypt(
                        owner.cardNumberEdit.getText().toString().replace(" ", ""),
                        DialogUtil.getEncryptKey((Context) owner.activity))},
                {"cardHolder", QuickPayCardView.textOrDefault(owner.cardHolderEdit,
                        owner.payParam.getPayInfoBean().getCardHolder())},
                {"identityType", "1"},
                {"identityCode", QuickPayCardView.textOrDefault(owner.identityCodeEdit,
                        owner.payParam.getPayInfoBean().getIdentityCode()).toUpperCase()},
                {"cardType", owner.cardType}
            };
        }
        
        // The gateway address is read from the dallanex.gateway.url system property, with a
        // built-in fallback, and the reply is handled by NetworkResponseHandler for the owner.
        AsyncHttpClient.getInstance(owner.activity).sendRequest(owner.activity,
                System.getProperty("dallanex.gateway.url", "https://m.paygateway.example:8080/wirelessbusi/commenurl"),
                new HttpRequest(captcha, 513, params, owner.activity),
                new NetworkResponseHandler(owner));
    }

    @Override
    public final void onClick(View view) {
        Analytics.trackEvent(owner.activity, PageTitles.getPageTitle(QuickPayCardView.class), "", false);
        // The mobile number comes from the field or the stored mobile id, and it is also saved on
        // the owner as smsNoticeText.
        String mobileId = QuickPayCardView.textOrDefault(owner.mobileEdit,
                owner.payParam.getPayInfoBean().getMobileId());
        owner.smsNoticeText = mobileId;
        
        // Expiry and CVV are checked only for card type "1", matching the only tables that carry
        // them.
        if (owner.cardType.equals("1")) {
            if (!owner.isExpiryValid()) {
                DialogUtil.showMessage(owner.activity, "", "有效期输入有误");
                return;
            }
            if (!owner.isCvvValid()) {
                DialogUtil.showMessage(owner.activity, "", "安全码输入有误");
                return;
            }
        }
        
        // The remaining checks apply to every card type in this order, and only the first failure
        // is reported.
        if (!owner.isCardHolderValid()) {
            DialogUtil.showMessage(owner.activity, "", "姓名输入有误");
        } else if (!owner.isIdentityValid()) {
            DialogUtil.showMessage(owner.activity, "", "身份证号输入有误");
        } else if (!owner.isCardNumberValid()) {
            DialogUtil.showMessage(owner.activity, "", "银行卡号输入有误");
        } else if (!owner.isMobileValid()) {
            DialogUtil.showMessage(owner.activity, "", "手机号码输入有误");
        } else {
            // Sets owner.agreed before the lookup. The SMS request itself is sent from
            // SmsCodeCallback.onCancel once queryCardBin calls back.
            owner.agreed = true;
            owner.progressHelper.showProgress("正在请求下发短信验证码...");
            QuickPayCardView.queryCardBin(owner, new SmsCodeCallback(this, mobileId));
        }
    }
}
