package com.fentenix.fastpay.protocol.request;

/** 用绑定的卡开始支付 */
public class StartPayRequest {
	public String bindId;
}
