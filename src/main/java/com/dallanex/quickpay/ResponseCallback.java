/*
 * Receives the HttpResult of a background POST on that worker thread.
 */
package com.dallanex.quickpay;

/**
 * 网络请求返回接口
 *
 */
public interface ResponseCallback {
	public void onResponse(HttpResult result);
}
