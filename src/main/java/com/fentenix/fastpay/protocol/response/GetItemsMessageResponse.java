package com.fentenix.fastpay.protocol.response;

import java.io.Serializable;

/** 银行卡查询结果：支付通道（1 易宝，2 连连）、卡信息、通道参数 */
public class GetItemsMessageResponse implements Serializable {
	public Integer payType;
	public String payParams;
	public String cardInfo;
}
