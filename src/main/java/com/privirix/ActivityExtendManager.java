/*
 * Keeps a static registry of lifecycle extensions and passes Activity callbacks and name-based
 * calls out to them. The static initializer fills it once. It first adds three built-in modules,
 * then any class named in the manifest meta-data under the ActivityExtend_ prefix. Each doExtend
 * method calls every registered extension, logs any failure and keeps going, then forwards the
 * same event to AbstractModule's static handler. Registration reads UnityPlayer.currentActivity.
 * If that lookup throws, the outer catch ends registration with only the built-in modules.
 */
package com.privirix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.privirix.DataAnalyze.DataAnalyzeSupport;
import com.privirix.Platform.PlatformSupport;
import com.privirix.Purchase.PurchaseSupport;
import com.privirix.toolkit.AbstractModule;
import com.privirix.toolkit.IActivityExtend;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ActivityExtendManager {

	public static final String TAG 				= "ActivityExtendManager";
	public static final String META_PREFIX 		= "ActivityExtend_";

	/**
	 * Keyed by name. HashMap iteration order is unspecified, so extensions are not called in the
	 * order they were put.
	 */
	private static HashMap<String, IActivityExtend> activityExtends = new HashMap <String, IActivityExtend>();

	static
	{
		RegExtend();
	}
	
	protected static void RegExtend()
	{
		try
		{
			activityExtends.put("DataAnalyzeSupport", new DataAnalyzeSupport());
			activityExtends.put("PlatformSupport", new PlatformSupport());
			activityExtends.put("PurchaseSupport", new PurchaseSupport());

			Activity curr 			= UnityPlayer.currentActivity;
			ApplicationInfo appInfo = curr.getPackageManager().getApplicationInfo(curr.getPackageName(), PackageManager.GET_META_DATA);

			// With no meta-data block in the manifest, metaData is null, and the outer catch ends
			// registration after the three built-ins.
			for(String key : appInfo.metaData.keySet())
			{
				if(key.startsWith(META_PREFIX))
				{
					String value = appInfo.metaData.getString(key);

					try
					{
						// The value must be a fully qualified name of a class that implements
						// IActivityExtend and has an accessible no-argument constructor; otherwise
						// the inner catch logs it and the loop moves to the next key.
						Class<?> cl = Class.forName(value);

						IActivityExtend iExtend = (IActivityExtend)cl.newInstance();
						// The prefix is stripped: key ActivityExtend_PurchaseSupport becomes
						// PurchaseSupport and replaces the built-in entry of that name.
						activityExtends.put(key.substring(META_PREFIX.length()), iExtend);
					}
					catch(Exception ex)
					{
						Log.e(TAG, "Init failed, ex="+ex.getMessage());
					}
				}
			}
		}
		catch(Exception ex)
		{
			Log.i(TAG, ex.getMessage());
			Log.i(TAG, ex.toString());
		}
	}
	
	public static void doExtendCreate(Bundle bundle)
	{
		for(IActivityExtend extend : activityExtends.values())
		{
			try
			{
				extend.onCreate(bundle);
			}
			catch(Exception e)
			{
				Log.e(TAG, "Call Extend Create error", e);
			}
		}
		
		AbstractModule.OnCreate(bundle);
	}

	public static void doExtendDestroy()
	{
		for(IActivityExtend extend : activityExtends.values())
		{
			try
			{
				extend.onDestroy();
			}
			catch(Exception e)
			{
				Log.e(TAG, "Call Extend Destroy error", e);
			}
		}
		
		AbstractModule.OnDestroy();
	}
	
	public static void doExtendPause()
	{
		for(IActivityExtend extend : activityExtends.values())
		{
			try
			{				
				extend.onPause();
			}
			catch(Exception e)
			{
				Log.e(TAG, "Call Extend Pause error", e);
			}
		}
		
		AbstractModule.OnPause();
	}
	
	public static void doExtendResume()
	{
		for(IActivityExtend extend : activityExtends.values())
		{
			try
			{
				extend.onResume();
			}
			catch(Exception e)
			{
				Log.e(TAG, "Call Extend Resume error", e);
			}
		}
		
		AbstractModule.OnResume();
	}
	
	public static void doExtendActivityResult(int reqCode, int retCode, Intent intent)
	{
		for(IActivityExtend extend : activityExtends.values())
		{
			try
			{
				extend.onActivityResult(reqCode, retCode, intent);
			}
			catch(Exception e)
			{
				Log.e(TAG, "Call Extend Resume error", e);
			}
		}
		
		AbstractModule.OnActivityResult(reqCode, retCode, intent);
	}

	public static void doExtendActivityEval(String method, Map<String, String> args)
	{
		for(IActivityExtend extend : activityExtends.values())
		{
			try
			{
				// Every public method whose name matches, ignoring case, is invoked with the map
				// as its single argument; "recordevent" reaches DataAnalyzeSupport.RecordEvent. A
				// match with a different signature throws, which skips that extension's remaining
				// matches but not other extensions.
				Method[] methods = extend.getClass().getMethods();
				for(Method m : methods)
				{
					if( m.getName().equalsIgnoreCase(method) )
					{
						// An exception thrown inside the target comes back wrapped by invoke and
						// is logged by the catch below.
						m.invoke(extend, args);
					}
				}
			}
			catch(Exception e)
			{
				Log.e(TAG, "Call Extend Eval method:"+method+" error", e);
			}
			
		}
	}
}
