package com.fentenix.fastpay.task.pay.model;

import com.fentenix.fastpay.task.http.HttpTask;

/** 连连下单参数（服务端给出的 JSON） */
public final class OrderRequest {
	public String oidPartner;
	public String userId;
	public String signType;
	public String notifyUrl;
	public String signKey;
	public String agreementNo;

	public static OrderRequest parse(String text) {
		return HttpTask.parse(text, OrderRequest.class);
	}

	public String toString() {
		return "oidPartner=" + oidPartner + ", userId=" + userId + ", signType=" + signType + ", notifyUrl=" + notifyUrl;
	}
}
