/*
 * Relays the outcome of the SMS verification dialog back to its pay task. A cancel closes and
 * clears the dialog and reports onSmsCancel, while an entered code completes the payment through
 * the task's payment handler with the stored card info.
 */
package com.fentenix.fastpay.task.plugin.zenbevio;

import com.fentenix.fastpay.ui.SmsVerifyListener;

final class SmsListenerAdapter implements SmsVerifyListener {
	final ZenbevioPayTask payTask;

	SmsListenerAdapter(final ZenbevioPayTask payTask) {
		this.payTask = payTask;
	}

	@Override
	public final void onSmsCancel() {
		if(payTask.smsDialog != null) {
			payTask.smsDialog.dismissDialog();
			payTask.smsDialog = null;
		}

		String str1 = "连连一键支付短信验证取消" + payTask.cardInfo.getCard_type();
		payTask.callback.onSmsCancel();
	}

	@Override
	public final void onPaySuccess(final String smsCode) {
		String str1 = "连连一键支付短信验证成功" + payTask.cardInfo.getCard_type();
		payTask.paymentHandler.pay(payTask.cardInfo, smsCode);
	}
}
