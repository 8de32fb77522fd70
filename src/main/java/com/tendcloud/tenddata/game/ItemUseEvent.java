package com.tendcloud.tenddata.game;

import com.tendcloud.tenddata.TDGAAccount;

public class ItemUseEvent extends Event {

	public ItemUseEvent(String session, TDGAAccount account, String mission, String itemId,
			int itemNumber) {
		super("item_use", session, account);
		put("mission", mission);
		put("item", itemId);
		put("number", itemNumber);
	}
}
