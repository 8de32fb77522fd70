/*
 * Data-analysis module that relays recorded events to each of its sub-modules.
 */
package com.privirix.DataAnalyze;

import android.util.Log;

import com.privirix.toolkit.AbstractModule;

import java.util.Map;

public class DataAnalyzeSupport extends AbstractModule<IDataAnalyze> {

	static public final String TAG     		= "DataAnalyze";
	static public final String META_PREFIX 	= "DataAnalyze_";	

	@Override
	public String subModulePrefix() {
		return META_PREFIX;
	}
	
	/**
	 * Each sub-module gets the full args map, eventID included. One that throws is logged, and the
	 * rest still receive the event.
	 */
	protected void NotifyRecvEvent(String eventID, Map<String, String> args)
	{
		Log.i(TAG, " recv event "+eventID);

		for(IDataAnalyze dataAnalyze : subModules.values())
		{
			try
			{
				Log.i(TAG, dataAnalyze.toString() + " recv event "+eventID);
				dataAnalyze.RecvData(eventID, args);
			}
			catch(Exception e)
			{
				Log.i(TAG, dataAnalyze.toString() + " recv event failed, ex = "+e.getMessage());
			}
		}
	}
	
	public void RecordEvent(Map<String, String> args)
	{
		// Without an eventID key the call does nothing.
		if(args.containsKey("eventID"))
		{
			NotifyRecvEvent(args.get("eventID"), args);
		}
	}
}
