/*
 * Forwards each message to the current SdkMain payment manager, if set, then runs default Handler
 * processing.
 */
package com.fentenix.mpay.ifmgr;

import android.os.Handler;
import android.os.Message;

import com.fentenix.mpay.main.SdkMain;

/**
 * @Function: 将消息转交给IPayManager处理
 */
final class PayHandler extends Handler {
	final PayManagerActivity activity;
    PayHandler(PayManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (SdkMain.getInstance().m_IPayManager != null) {
        	SdkMain.getInstance().m_IPayManager.onHandler(msg);
        }
        super.handleMessage(msg);
    }		
}
