/*
 * Four request values, merchant key, token, device id and session id, which subclasses such as
 * PaymentInitEntity inherit.
 */
package com.dallanex.quickpay;

public class BaseRequest {
	private String merchantKey;
	private String token;
	private String deviceId;
	private String sessionId;

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getToken() {
		return this.token;
	}

	public final void setMerchantKey(String merchantKey) {
		this.merchantKey = merchantKey;
	}

	public final String getMerchantKey() {
		return this.merchantKey;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public final String getDeviceId() {
		return this.deviceId;
	}

	/**
	 * Set only; nothing in this class reads sessionId back.
	 */
	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
