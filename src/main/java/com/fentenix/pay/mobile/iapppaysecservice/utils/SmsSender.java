package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.app.PendingIntent;
import android.telephony.gsm.SmsManager;

/**
 * description: 短信发送。
 */
public final class SmsSender {

    public static void sendSms(String address,
                               String message,
                               PendingIntent sentIntent,
                               PendingIntent deliveryIntent) {
        try {
            SmsManager smsmanager = SmsManager.getDefault();
            smsmanager.sendTextMessage(address,
                                       null,
                                       message,
                                       sentIntent,
                                       deliveryIntent);
        } catch (Exception e) {
            Logger.log("SMSManager", "sendTextMessage()", e.toString());
        }
    }

}
