package com.tendcloud.tenddata.game;

import com.tendcloud.tenddata.TDGAAccount;

public class CurrencyEvent extends Event {

	public enum ChargeStatus {
		REQUEST, SUCCESS
	}

	public CurrencyEvent(String session, TDGAAccount account, String mission, String orderId,
			String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount,
			String paymentType, ChargeStatus status) {
		super("charge", session, account);
		put("mission", mission);
		put("order", orderId);
		put("iap", iapId);
		put("amount", currencyAmount);
		put("currency", currencyType);
		put("virtualAmount", virtualCurrencyAmount);
		put("payment", paymentType);
		put("status", status.name());
	}
}
