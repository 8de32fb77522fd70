package com.tendcloud.tenddata.game;

import com.tendcloud.tenddata.TDGAAccount;

public class PurchaseEvent extends Event {

	public PurchaseEvent(String session, TDGAAccount account, String mission,
			double priceInVirtualCurrency, String itemId, int itemNumber) {
		super("item_purchase", session, account);
		put("mission", mission);
		put("item", itemId);
		put("number", itemNumber);
		put("virtualPrice", priceInVirtualCurrency);
	}
}
