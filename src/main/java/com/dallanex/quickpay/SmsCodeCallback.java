/*
 * Result callback for the card lookup started by the SMS button. onCancel sends the SMS request,
 * taking the merchant id from the pay params for SIGN requests and from the order info otherwise.
 * onError shows the message against the card number.
 */
package com.dallanex.quickpay;

import com.dallanex.quickpay.util.DialogUtil;

final class SmsCodeCallback implements PayCallback {
    final SmsCodeClickListener parent;
    final String mobileId;

    SmsCodeCallback(SmsCodeClickListener parent, String mobileId) {
        this.parent = parent;
        this.mobileId = mobileId;
    }

    @Override
    public final void onCancel() {
        Analytics.trackEventWithValue(parent.owner.activity, PageTitles.getPageTitle(QuickPayCardView.class), "",
                DialogUtil.formatText("", mobileId), false);
        
        if (parent.owner.payParam.getRequestType() == PayType.SIGN) {
            parent.requestSms(mobileId, "", parent.owner.payParam.getMerId());
        } else {
            parent.requestSms(mobileId, "", parent.owner.activity.orderInfo.getMerId());
        }
    }

    @Override
    public final void onError(String err) {
        QuickPayCardView.showCardNumberError(parent.owner, err);
    }
}
