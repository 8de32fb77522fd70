/*
 * Contract for a purchase sub-module: init, then one purchase call with every field already
 * unpacked and typed.
 */
package com.privirix.Purchase;

import com.privirix.toolkit.ISubModule;

import java.util.Map;

public interface IPurchase extends ISubModule {
	
	void NativeInit(Map<String, String> args);
	void NativePurchase(String channel, String currency, String serverID, String account, String orderID,
			String purchaseID, String name, String desc,
			float price, int type, int count, Map<String, String> args);
}
