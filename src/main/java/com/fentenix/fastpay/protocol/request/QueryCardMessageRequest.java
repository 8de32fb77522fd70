package com.fentenix.fastpay.protocol.request;

/** 查询银行卡信息 */
public class QueryCardMessageRequest {
	public String cardNo;

	public QueryCardMessageRequest(String cardNo) {
		this.cardNo = cardNo;
	}
}
