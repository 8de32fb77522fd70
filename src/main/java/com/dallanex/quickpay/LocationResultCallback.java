/*
 * Receives one location outcome: success flag, source type code and payload.
 */
package com.dallanex.quickpay;

/**
 * 获取位置信息的回调接口
 *
 */
public interface LocationResultCallback {
	public void onLocationResult(boolean isSuccess, int locationType, String location);
}
