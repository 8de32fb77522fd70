package com.tendcloud.tenddata.game;

import com.tendcloud.tenddata.TDGAAccount;

public class RewardEvent extends Event {

	public RewardEvent(String session, TDGAAccount account, String mission, double currencyAmount,
			String reason) {
		super("reward", session, account);
		put("mission", mission);
		put("virtualAmount", currencyAmount);
		put("reason", reason);
	}
}
