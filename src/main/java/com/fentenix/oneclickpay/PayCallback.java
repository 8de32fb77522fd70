package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.lianlian.query.PayResultListener;

final class PayCallback implements PayResultListener {
	final ZenbevioPayController owner;

	PayCallback(ZenbevioPayController yintongpaycontroller) {
		owner = yintongpaycontroller;
	}

	@Override
	public final void onPaySuccess() {
		owner.handler.sendMessage(owner.handler.obtainMessage(3, 0, 0));
	}

	@Override
	public final void onPayFailure(String s) {
		String s1 = "连连未绑卡支付，查询支付结果失败:" + s;
		owner.handler.sendMessage(owner.handler.obtainMessage(3, 1, 0));
	}
}
