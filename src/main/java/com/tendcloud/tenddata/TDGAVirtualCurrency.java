/*
 * Reports virtual-currency charges and rewards. A charge is a two-step flow: onChargeRequest posts
 * a REQUEST event and keeps it in pendingCharges under its order id. onChargeSuccess then removes
 * that stored event and posts the same object again under a different message code, so the success
 * report carries the full order details. Rewards are posted as single, independent events.
 */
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
	 * Maps an order id to the CurrencyEvent posted at request time; an entry lives until
	 * onChargeSuccess for that order id, and puts and removals lock on the class object.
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
		// A repeated request for an order that is still pending is dropped, so one order yields
		// one request event; once the success removes it, the same id can be requested again.
		if (pendingCharges.containsKey(orderId)) {
			return;
		}
		Handler handler = EventDispatcher.getHandler();
		CurrencyEvent event = new CurrencyEvent(
						Session.sessionId, TDGAAccount.currentAccount,
						TDGAMission.currentMission, orderId, iapId,
						currencyAmount, currencyType, virtualCurrencyAmount,
						paymentType, CurrencyEvent.ChargeStatus.REQUEST);
		handler.sendMessage(Message.obtain(handler, 6,
						event));
		synchronized (TDGAVirtualCurrency.class) {
			pendingCharges.put(orderId, event);
		}
	}

	public static void onChargeSuccess(String orderId) {
		Logger.log("TDGAVirtualCurrency.onChargeSuccess Called.");
		if (!TalkingDataGA.isInitialized()) {
			Logger.error("SDK not initialized. TDGAVirtualCurrency.onChargeSuccess()");
			return;
		}
		CurrencyEvent pendingEvent = null;
		synchronized (TDGAVirtualCurrency.class) {
			pendingEvent = (CurrencyEvent) pendingCharges.remove(orderId);
		}
		CurrencyEvent successEvent;
		// With no stored request for this order id (never requested, or already reported), a bare
		// SUCCESS event is built that holds only the order id, with null types and zero amounts.
		if (pendingEvent == null) {
			successEvent = new CurrencyEvent(Session.sessionId,
							TDGAAccount.currentAccount, TDGAMission.currentMission, orderId, null, 0.0D, null,
							0.0D, null, CurrencyEvent.ChargeStatus.SUCCESS);
		} else {
			successEvent = pendingEvent;
		}
		Handler handler = EventDispatcher.getHandler();
		handler.sendMessage(Message.obtain(handler, 7,
						successEvent));
	}

	public static void onReward(double currencyAmount, String reason) {
		Logger.log("TDGAVirtualCurrency.onReward Called.");
		if (!TalkingDataGA.isInitialized()) {
			Logger.error("SDK not initialized. TDGAVirtualCurrency.onReward");
			return;
		}
		RewardEvent event = new RewardEvent(Session.sessionId,
						TDGAAccount.currentAccount, TDGAMission.currentMission, currencyAmount, reason);
		Handler handler = EventDispatcher.getHandler();
		handler.sendMessage(Message
						.obtain(handler, 8, event));
	}
}
