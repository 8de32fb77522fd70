/*
 * Purchase module that initialises every purchase sub-module and handles purchase requests. For a
 * request, it unpacks the string map into typed fields and hands them, with the map, to the
 * sub-module matching the channel. Results go back to Unity through NotifyBuyIAPResult.
 */
package com.privirix.Purchase;

import android.util.Log;

import com.privirix.CommonNativeCall;
import com.privirix.toolkit.AbstractModule;

import java.util.HashMap;
import java.util.Map;

public class PurchaseSupport extends AbstractModule<IPurchase> {

	static public final String TAG     		= "Purchase";
	static public final String META_PREFIX 	= "Purchase_";

	@Override
	public String subModulePrefix() {
		return META_PREFIX;
	}


	static public void NotifyBuyIAPResult(Map<String, String> args)
	{
		CommonNativeCall.UnitySendMessage("OnRecvBuyIAPResult", args);
	}

	/**
	 * extra is key, value pairs put after status; an odd trailing entry is dropped, and a pair
	 * keyed status overwrites it.
	 */
	static public void NotifyBuyIAPResult(int status, String ... extra)
	{
		Map<String, String> args = new HashMap<String, String>();
		args.put("status", String.valueOf(status));
		for(int i=0; i<extra.length/2; ++i)
		{
			args.put(extra[i*2], extra[i*2+1]);
		}
		NotifyBuyIAPResult(args);
	}
	
	public void NativePurchaseInit(Map<String, String> args)
	{
		for(IPurchase platform : subModules.values())
		{
			try
			{				
				platform.NativeInit(args);
			}
			catch(Exception e)
			{
				Log.e(TAG, "OnCreate Error", e);
			}
		}
	}
	
	
	public void NativePurchase(Map<String, String> args)
	{
		String channel = null;

		if(args.containsKey("channel"))
		{
			channel = args.get("channel");
		}
		
		IPurchase purchase = this.FindSubModule(channel);
		if(purchase == null)
		{
			// With an unmatched channel, the request map itself gets status -3 and message and is
			// returned as the purchase result.
			args.put("status", "-3");
			args.put("message", "Unsupport Channel");

			NotifyBuyIAPResult(args);
			return ;
		}

		// Absent string fields are passed on as null.
		String currency = null;
		if(args.containsKey("currency"))
		{
			currency = args.get("currency");
		}

		String serverID = null;
		if(args.containsKey("serverID"))
		{
			serverID = args.get("serverID");
		}

		String account = null;
		if(args.containsKey("account"))
		{
			account = args.get("account"); 
		}

		String orderID = null;
		if(args.containsKey("orderID"))
		{
			orderID = args.get("orderID"); 
		}

		String purchaseID = null;
		if(args.containsKey("purchaseID"))
		{
			purchaseID = args.get("purchaseID"); 
		}

		String name = null;
		if(args.containsKey("name"))
		{
			name = args.get("name");
		}

		String desc = null;
		if(args.containsKey("desc"))
		{
			desc = args.get("desc");
		}

		// Absent numeric fields default to 0. A value that fails to parse, such as price "abc",
		// throws NumberFormatException before the sub-module is called. Through
		// ActivityExtendManager's eval, that exception is logged there.
		float price = 0.0f;
		if(args.containsKey("price"))
		{
			price = Float.parseFloat(args.get("price"));
		}

		int type = 0;
		if(args.containsKey("type"))
		{
			type = Integer.parseInt(args.get("type"));
		}

		int count = 0;
		if(args.containsKey("count"))
		{
			count = Integer.parseInt(args.get("count"));
		}

		purchase.NativePurchase(channel, currency, serverID, account, orderID, purchaseID, name, desc, price, type, count, args);
	}
	
	
}
