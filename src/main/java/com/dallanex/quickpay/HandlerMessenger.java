/*
 * An Android Handler that delivers each message, on the Looper thread it was created on, to its
 * NetworkResponseHandler's dispatchMessage.
 */
package com.dallanex.quickpay;

import android.os.Handler;
import android.os.Message;

final class HandlerMessenger extends Handler {
    final NetworkResponseHandler handler;

    HandlerMessenger(NetworkResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void handleMessage(Message msg) {
        handler.dispatchMessage(msg);
    }
}
