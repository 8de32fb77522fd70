/*
 * Platform module that routes init, auth, register and page requests, each carried in a string
 * map, to its sub-modules, and reports results to Unity. Init goes to every sub-module. The other
 * requests pick one sub-module by the map's channel value via FindSubModule. Auth and register
 * answers go out through the static Notify methods. A sub-module may send them, or this class
 * does, with status -3, when no sub-module matches the channel.
 */
package com.privirix.Platform;

import android.util.Log;

import com.privirix.CommonNativeCall;
import com.privirix.toolkit.AbstractModule;

import java.util.HashMap;
import java.util.Map;

public class PlatformSupport extends AbstractModule<IPlatform> {

	static public final String TAG     		= "Platform";
	static public final int STATUS_OK 		= 0;
	static public final String META_PREFIX 	= "Platform_";

	@Override
	public String subModulePrefix() {
		return META_PREFIX;
	}
	
	/*
	 * 通知Init的结果
	 */
	static public void NotifyInitResult(Map<String, String> args)
	{
		CommonNativeCall.UnitySendMessage("OnRecvInitResult", args);
	}
	/*
	 * 通知Register的结果
	 */
	static public void NotifyRegisterResult(Map<String, String> args)
	{
		CommonNativeCall.UnitySendMessage("OnRecvRegistResult", args);
	}
	/**
	 * extra is read as key, value pairs: ("uid","7","x") adds uid=7 and drops the unpaired x.
	 * Pairs go in after status, account and password, so a pair with one of those keys overwrites
	 * it.
	 */
	static public void NotifyRegisterResult(int status, String account, String password, String ... extra)
	{
		Map<String, String> args = new HashMap<String, String>();
		args.put("status", String.valueOf(status));
		args.put("account", account);
		args.put("password", password);
		
		for(int i=0; i<extra.length/2; ++i)
		{
			args.put(extra[i*2], extra[i*2+1]);
		}
		
		NotifyRegisterResult(args);
	}
	
	/*
	 * 通知Auth的结果
	 */
	static public void NotifyAuthResult(Map<String, String> args)
	{
		CommonNativeCall.UnitySendMessage("OnRecvAuthResult", args);
	}	
	/**
	 * platform and token are added, as 3rdplatform and token, only when non-empty; account and
	 * password are put even when null.
	 */
	static public void NotifyAuthResult(int status, String platform, String account, String password, String token, String ... extra)
	{
		Map<String, String> args = new HashMap<String, String>();
		args.put("status", String.valueOf(status));
		args.put("account", account);
		args.put("password", password);
		
		if(platform != null && platform.length() > 0)
		{
			args.put("3rdplatform", platform);
		}
		if(token != null && token.length() > 0)
		{
			args.put("token", token);
		}
		
		for(int i=0; i<extra.length/2; ++i)
		{
			args.put(extra[i*2], extra[i*2+1]);
		}
		
		NotifyAuthResult(args);
	}
	/*
	 * 通知Logout的结果
	 */
	static public void NotifyLogout(Map<String, String> args)
	{
		CommonNativeCall.UnitySendMessage("OnRecvLogout", args);
	}
	
	/**
	 * Every sub-module gets the same map; one that throws is logged and the rest still initialise.
	 */
	public void NativePlatformInit(Map<String, String> args)
	{
		for(IPlatform platform : subModules.values())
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
	
	public void NativeAuth(Map<String, String> args)
	{
		String channel = null;

		if(args.containsKey("channel"))
		{
			channel = args.get("channel");
		}

		// channel stays null when the key is absent, and that null is still passed to
		// FindSubModule.
		IPlatform platform = this.FindSubModule(channel);
		if(platform == null)
		{
			// The caller's own map is changed in place and sent back as the auth result, so the
			// reply carries the request's keys plus status -3 and message.
			args.put("status", "-3");
			args.put("message", "Unsupport Channel");
			
			NotifyAuthResult(args);
			return ;
		}
		
		String account = null;
		if(args.containsKey("account"))
		{
			account = args.get("account");
		}
		
		String pwd = null;
		if(args.containsKey("password"))
		{
			pwd = args.get("password");
		}
		
		// The sub-module also gets the whole map, so it can read extra keys; this method sends no
		// result itself on this path.
		platform.NativeAuth(account, pwd, args);
	}
	
	public void NativeRegister(Map<String, String> args)
	{
		String channel = null;

		if(args.containsKey("channel"))
		{
			channel = args.get("channel");
		}

		IPlatform platform = this.FindSubModule(channel);
		if(platform == null)
		{
			// Same fallback as auth, but sent through the register callback.
			args.put("status", "-3");
			args.put("message", "Unsupport Channel");
			
			NotifyRegisterResult(args);
			return ;
		}
		
		String account = null;
		if(args.containsKey("account"))
		{
			account = args.get("account");
		}
		
		String pwd = null;
		if(args.containsKey("password"))
		{
			pwd = args.get("password");
		}
		
		platform.NativeRegister(account, pwd, args);
	}
	
	public void NativeShowBBS(Map<String, String> args)
	{
		String channel = null;

		if(args.containsKey("channel"))
		{
			channel = args.get("channel");
		}

		IPlatform platform = this.FindSubModule(channel);
		// An unmatched channel is ignored here, and no result is sent.
		if(platform != null)
		{
			platform.NativeShowBBS(args);
		}
	}
	
	public void NativeShowHomepage(Map<String, String> args)
	{
		String channel = null;

		if(args.containsKey("channel"))
		{
			channel = args.get("channel");
		}

		IPlatform platform = this.FindSubModule(channel);
		if(platform != null)
		{
			platform.NativeShowHomepage(args);
		}
	}
}
