/*
 * Reports in-game item purchases and item use. Each method returns after logging if the SDK is not
 * initialized; otherwise it builds an event stamped with the current session id, account and
 * mission, and posts it to the EventDispatcher handler for asynchronous processing.
 */
package com.tendcloud.tenddata;

import android.os.Handler;
import android.os.Message;

import com.tendcloud.tenddata.game.EventDispatcher;
import com.tendcloud.tenddata.game.ItemUseEvent;
import com.tendcloud.tenddata.game.Logger;
import com.tendcloud.tenddata.game.PurchaseEvent;
import com.tendcloud.tenddata.game.Session;

public final class TDGAItem {

	public static void onPurchase(String itemId, int itemNumber, double priceInVirtualCurrency) {
		Logger.log("TDGAItem.onPurchase Called.");
		if (!TalkingDataGA.isInitialized()) {
			Logger.error("SDK not initialized. TDGAItem.onPurchase()");
			return;
		}
		Handler handler = EventDispatcher.getHandler();
		// The mission is read from TDGAMission.currentMission at call time, so a purchase between
		// onBegin and onCompleted or onFailed is tied to that mission; outside one, it carries the
		// empty string.
		PurchaseEvent event = new PurchaseEvent(Session.sessionId,
						TDGAAccount.currentAccount, TDGAMission.currentMission,
						priceInVirtualCurrency, itemId, itemNumber);
		handler.sendMessage(Message.obtain(handler, 10,
						event));
	}

	public static void onUse(String itemId, int itemNumber) {
		Logger.log("TDGAItem.onPurchase Called.");
		if (!TalkingDataGA.isInitialized()) {
			Logger.log("SDK not initialized. TDGAItem.onUse()");
			return;
		}
		Handler handler = EventDispatcher.getHandler();
		ItemUseEvent event = new ItemUseEvent(Session.sessionId,
				TDGAAccount.currentAccount, TDGAMission.currentMission, itemId, itemNumber);
		handler.sendMessage(Message.obtain(handler, 11,
						event));
	}
}
