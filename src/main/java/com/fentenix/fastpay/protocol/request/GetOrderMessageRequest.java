package com.fentenix.fastpay.protocol.request;

/** 获取订单信息 */
public class GetOrderMessageRequest {
	public String sessionData;

	public GetOrderMessageRequest(String sessionData) {
		this.sessionData = sessionData;
	}
}
