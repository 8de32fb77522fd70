/*
 * Relays a request's outcome to the controller's handler as a what-2 message, with arg1 set to 0
 * on success.
 */
package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.callback.RequestCallback;

final class CardParamsCallback implements RequestCallback {

    final PayTaskController controller;

    CardParamsCallback(final PayTaskController controller) {
	this.controller = controller;
    }

    @Override
    public final void onError(int retCode, String retMsg) {
	// Failure uses arg1 1, passing the code in arg2 and the message in obj.
	controller.handler.sendMessage(controller.handler.obtainMessage(2, 1, retCode, retMsg));
    }

    @Override
    public final void onSuccess(Object retMsg) {
	controller.handler.sendMessage(controller.handler.obtainMessage(2, 0, 0));
    }
}
