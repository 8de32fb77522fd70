/*
 * Base for modules that load their implementations from manifest meta-data. Each subclass supplies
 * a key prefix, and onCreate runs Init. Init instantiates every class named under that prefix and
 * registers it under each name it reports. Instances are cached in a static map shared by all
 * subclasses, so a class listed for two modules is built once. The static On* methods forward
 * lifecycle events to every cached instance, while the instance lifecycle overrides other than
 * onCreate do nothing. FindSubModule then serves lookups by name.
 */
package com.privirix.toolkit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Set;

public abstract class AbstractModule<T extends ISubModule> 
		implements IActivityExtend {
	
	public static final String STAG = "AbstractModule";
	/**
	 * Keyed by fully qualified class name and shared by every subclass; each instance here
	 * receives lifecycle events exactly once per static On* call.
	 */
	protected static HashMap<String, ISubModule> allExistModules = new HashMap<String, ISubModule>();
	
	public String TAG = getClass().getName();
	/**
	 * Maps a reported name to its instance; several names may point at the same instance.
	 */
	protected HashMap<String, T> subModules = 
			new HashMap<String, T>();
	
	/**
	 * Every meta-data key that starts with this string is read as a sub-module class name.
	 */
	abstract public String subModulePrefix();
	
	/** Extract sub module list from manifest meta-data:
	 * <prefix>... = sub module class name
	 */
	protected void Init() {
		// for manifest data
		String META_PREFIX = subModulePrefix();
		try {
			Activity curr = UnityPlayer.currentActivity;
			ApplicationInfo appInfo = curr.getPackageManager().
					getApplicationInfo(curr.getPackageName(), 
					PackageManager.GET_META_DATA);
				
			// Bundle key order is undefined, so the order of registration, and which entry wins a
			// name collision, is not fixed.
			Set<String> allKeys = appInfo.metaData.keySet();
			for (String key : allKeys) {
				if (key.startsWith(META_PREFIX)) {
					String value = appInfo.metaData.getString(key);
					try {
						T subModule = null;
						// The cast to T is unchecked because of erasure: a class must implement
						// ISubModule and have a public no-argument constructor, and any failure is
						// logged and skipped for that key only.
						if (allExistModules.containsKey(value)) {
							subModule = (T)allExistModules.get(value);
						}
						else {
							Class<?> cl = Class.forName(value);
							subModule = (T)cl.newInstance();
							// Cached before its names are read, so an instance whose
							// GetSubModuleNames throws still receives lifecycle events but is
							// never registered.
							allExistModules.put(value, subModule);
						}
						
						for (String cName : subModule.GetSubModuleNames()) {
							RegisterPlatform(cName, subModule);
						}
					}
					catch (Exception ex) {
						Log.e(TAG, "Init Sub module failed, ex=" + ex.getMessage());
					}
				}
			} // for
		}
		catch (Exception e) {
			// Reached when currentActivity or the meta-data is unavailable; the module is then
			// left with no sub-modules.
			Log.i(TAG, e.getMessage());
			Log.i(TAG, e.toString());
		} // catch
	}
	
	/**
	 * A duplicate name replaces the earlier instance.
	 */
	protected void RegisterPlatform(String name, T subModule) {
		subModules.put(name, subModule);
	}
	
	/**
	 * The instance onCreate must run before the static OnCreate, or the instances it loads miss
	 * the create event.
	 */
	@Override
    public void onCreate(Bundle bundle) {
		// bind all sub module
		Init();
    }
	
	/**
	 * Each call has its own try, so one failing sub-module does not stop the others.
	 */
	public static void OnCreate(Bundle savedInstanceState) {
		for (ISubModule subModule : allExistModules.values()) {
			try {
				subModule.onCreate(savedInstanceState);
			}
			catch (Exception ex) {
				Log.e(STAG, "OnCreate Error", ex);
			}
		}
	}
	
    @Override
    public void onDestroy() {
    }
    
	public static void OnDestroy() {
		for (ISubModule subModule : allExistModules.values()) {
			try {
				subModule.onDestroy();
			}
			catch (Exception ex) {
				Log.e(STAG, "OnDestroy Error", ex);
			}
		}
	}
    
    @Override
    public void onPause() {
    }
    
	public static void OnPause() {
		for (ISubModule subModule : allExistModules.values()) {
			try {
				subModule.onPause();
			}
			catch (Exception ex) {
				Log.e(STAG, "OnPause Error", ex);
			}
		}
	}

    @Override
    public void onResume() {
    }
    
	public static void OnResume() {
		for (ISubModule subModule : allExistModules.values()) {
			try {
				subModule.onResume();
			}
    		catch (Exception ex) {
    			Log.e(STAG, "OnResume Error", ex);
    		}
		}
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    
	public static void OnActivityResult(int requestCode, 
	        int resultCode, Intent data) {
		for (ISubModule subModule : allExistModules.values()) {
			try {
				Log.i(STAG, subModule.getClass().getName() + ".OnActivityResult:reqCode=" 
						+ requestCode + ", retCode=" + resultCode);
				subModule.onActivityResult(requestCode, resultCode, data);
			}
			catch (Exception ex) {
				Log.e(STAG, "onActivityResult Error", ex);
			}
		}
	} // end of OnActivityResult
	
	/**
	 * Returns null when nothing is registered and the exact match when the name exists. For a null
	 * or unknown name it returns the first value in HashMap order, which is arbitrary when more
	 * than one sub-module is registered.
	 */
	public T FindSubModule(String subModuleType) {
		if (subModules.isEmpty()) {
			return null;
		}
		
		if (subModuleType != null && 
			subModules.containsKey(subModuleType)) {
			return subModules.get(subModuleType);
		}
		
		// otherwise return first submodule
		return subModules.values().iterator().next();
	}
} // end of class
