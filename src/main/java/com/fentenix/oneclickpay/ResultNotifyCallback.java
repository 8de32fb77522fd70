/*
 * Runs after the result report to the server and maps the original code to a what=0 message for
 * the splash handler. onError and onSuccess behave the same way, so a failed report never holds
 * back the final outcome.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.callback.TaskCallback;

/**
 * 依然判断一下成功或者取消，然后在这里进行支付结果的真正回调
 */
final class ResultNotifyCallback implements TaskCallback {
    final String message;
    final PayResultNotifier dispatcher;
    final int code;

    ResultNotifyCallback(PayResultNotifier dispatcher, int code, String message) {
        this.dispatcher = dispatcher;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // Code 0 becomes arg1 0 (success) and 99 becomes arg1 3 (cancel). Any other code becomes
        // arg1 1 with the code in arg2; for example, -1 gives arg1 1 and arg2 -1, which the
        // handler shows in a failure dialog.
        if (this.code == 0) {
            this.dispatcher.manager.handler.sendMessage(this.dispatcher.manager.handler.obtainMessage(0, 0, 0, this.message));
        }else if (this.code == 99) {
            this.dispatcher.manager.handler.sendMessage(this.dispatcher.manager.handler.obtainMessage(0, 3, 0, this.message));
        }else {
            this.dispatcher.manager.handler.sendMessage(this.dispatcher.manager.handler.obtainMessage(0, 1, this.code, this.message));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        if (this.code == 0) {
            this.dispatcher.manager.handler.sendMessage(this.dispatcher.manager.handler.obtainMessage(0, 0, 0, this.message));
        }else if (this.code == 99) {
            this.dispatcher.manager.handler.sendMessage(this.dispatcher.manager.handler.obtainMessage(0, 3, 0, this.message));
        }else {
            this.dispatcher.manager.handler.sendMessage(this.dispatcher.manager.handler.obtainMessage(0, 1, this.code, this.message));
        }
    }
}
