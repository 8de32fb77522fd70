/*
 * Posts a body synchronously on whichever thread runs this task, then hands the HttpResult to the
 * stored callback on that same thread.
 */
package com.dallanex.quickpay;

/**
 * 异步post请求的线程类
 *
 */
final class AsyncPostTask implements Runnable {
        final String url;
        final String body;
        final ResponseCallback callback;

        AsyncPostTask(String url, String body, ResponseCallback callback) {
            this.url = url;
            this.body = body;
            this.callback = callback;
        }

        @Override
        public void run() {
            HttpResult result = HttpUtil.postSync(this.url, this.body);
            this.callback.onResponse(result);
        }
    }
