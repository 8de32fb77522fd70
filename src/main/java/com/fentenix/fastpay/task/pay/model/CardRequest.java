package com.fentenix.fastpay.task.pay.model;

import com.fentenix.fastpay.task.http.HttpTask;

import java.io.Serializable;

/** 银行卡信息（服务端给出的 JSON）：卡类型 1 储蓄卡 / 2 信用卡 */
public final class CardRequest implements Serializable {
	public boolean needConfirm;
	public String cardNo;
	public String cardType;
	public String bankName;
	public String bindMobile;

	public static CardRequest parse(String text) {
		return HttpTask.parse(text, CardRequest.class);
	}
}
