/*
 * Response callback for requests whose result is ignored; onResponse does nothing.
 */
package com.dallanex.quickpay;

final class NoopListener implements ResponseCallback {
    final Analytics owner;

    NoopListener(Analytics analytics) {
        this.owner = analytics;
    }

    // 不处理响应结果
    @Override
    public final void onResponse(HttpResult result) {
    }
}
