package com.fentenix.oneclickpay;

import com.fentenix.fastpay.task.pay.query.QueryCallback;

final class BindQueryCallback implements QueryCallback {
    final ZenbeVioBindCallback parent;

    BindQueryCallback(ZenbeVioBindCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess() {
        this.parent.manager.notifier.sendResult(0, "");
    }

    @Override
    public final void onFail(String errorMessage) {
        String log = new StringBuilder("连连绑卡支付，查询结果失败").append(errorMessage).toString();
        this.parent.manager.notifier.sendResult(-1, errorMessage);
    }
}
