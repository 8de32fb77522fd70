package com.fentenix.fastpay.protocol.response;

import java.io.Serializable;

/**
 * 订单信息：金额（分）、绑卡ID与卡信息（cardData）、支付通道（payType 2 为连连，其参数在 orderData）
 */
public class GetOrderMessageResponse implements Serializable {
	public String cardData;
	public String bindId;
	public String orderData;
	public Integer amount;
	public Integer payType;
	public String orderNo;
	public String orderTime;
	public String merchantNo;
	public String userNo;
	public String goodsName;
	public String[] channelList;

	public String toString() {
		return "orderNo=" + orderNo + ", amount=" + amount + ", goodsName=" + goodsName + ", payType=" + payType + ", bindId=" + bindId;
	}
}
