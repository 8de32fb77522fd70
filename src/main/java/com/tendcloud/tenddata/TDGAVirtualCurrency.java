package com.tendcloud.tenddata;

import android.os.Handler;
import android.os.Message;

import com.tendcloud.tenddata.game.CurrencyEvent;
import com.tendcloud.tenddata.game.EventDispatcher;
import com.tendcloud.tenddata.game.Logger;
import com.tendcloud.tenddata.game.RewardEvent;
import com.tendcloud.tenddata.game.Session;

import java.util.HashMap;

public final class TDGAVirtualCurrency {

	/**
	 * Request events keyed by orderId, held until onChargeSuccess removes them; puts and removes
	 * take the class lock.
	 */
	private static HashMap pendingCharges = new HashMap();

	public static void onChargeRequest(String orderId, String iapId,
					double currencyAmount, String currencyType,
					double virtualCurrencyAmount, String paymentType) {
		Logger.log("TDGAVirtualCurrency.onChargeRequest Called.");
		if (!TalkingDataGA.isInitialized()) {
			Logger.error("SDK not initialized. TDGAVirtualCurrency.onChargeRequest()");
			return;
		}
		// A repeat request for an orderId that is still pending is dropped without sending an
		// event.
		if (pendingCharges.containsKey(orderId)) {
			return;
		}
		Handler localHandler = EventDispatcher.getHandler();
		CurrencyEvent localCurrencyEvent = new CurrencyEvent(
						Session.sessionId, TDGAAccount.currentAccount,
						TDGAMission.currentMission, orderId, iapId,
						currencyAmount, currencyType, virtualCurrencyAmount,
						paymentType, CurrencyEvent.ChargeStatus.REQUEST);
		localHandler.sendMessage(Message.obtain(localHandler, 6,
						localCurrencyEvent));
		synchronized (TDGAVirtualCurrency.class) {
			pendingCharges.put(orderId, localCurrencyEvent);
		}
	}

	public static void onChargeSuccess(String orderId) {
		Logger.log("TDGAVirtualCurrency.onChargeSuccess Called.");
		if (!TalkingDataGA.isInitialized()) {
			Logger.error("SDK not initialized. TDGAVirtualCurrency.onChargeSuccess()");
			return;
		}
		CurrencyEvent localCurrencyEvent1 = null;
		synchronized (TDGAVirtualCurrency.class) {
			// Removing frees the orderId, so a later request with the same id is accepted again.
			localCurrencyEvent1 = (CurrencyEvent) pendingCharges.remove(orderId);
		}
		CurrencyEvent localCurrencyEvent2;
		if (localCurrencyEvent1 == null) {
			// Success without a matching request: only the orderId is known, so amounts and types
			// are sent as 0 or null.
			localCurrencyEvent2 = new CurrencyEvent(Session.sessionId,
							TDGAAccount.currentAccount, TDGAMission.currentMission, orderId, null, 0.0D, null,
							0.0D, null, CurrencyEvent.ChargeStatus.SUCCESS);
		} else {
			// The stored request event is sent as is, so the success message carries the original
			// amounts.
			localCurrencyEvent2 = localCurrencyEvent1;
		}
		Handler localHandler = EventDispatcher.getHandler();
		localHandler.sendMessage(Message.obtain(localHandler, 7,
						localCurrencyEvent2));
	}

	public static void onReward(double currencyAmount, String reason) {
		Logger.log("TDGAVirtualCurrency.onReward Called.");
		if (!TalkingDataGA.isInitialized()) {
			Logger.error("SDK not initialized. TDGAVirtualCurrency.onReward");
			return;
		}
		RewardEvent localRewardEvent = new RewardEvent(Session.sessionId,
						TDGAAccount.currentAccount, TDGAMission.currentMission, currencyAmount, reason);
		Handler localHandler = EventDispatcher.getHandler();
		localHandler.sendMessage(Message
						.obtain(localHandler, 8, localRewardEvent));
	}
}
