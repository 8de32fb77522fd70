/*
 * Bridges string calls between native code and Unity. eval turns a JSON argument string into a map
 * and dispatches it by method name to the activity extensions. UnitySendMessage serialises a map
 * to JSON for the Unity object named NAME.
 */
package com.privirix;

import android.util.Log;

import com.privirix.toolkit.ToolUtil;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class CommonNativeCall {
	
	static public final String NAME = "QCCommonSDK";
	
	
	public static void eval(String method, String args)
	{
		Map<String, String> params = ToolUtil.ParseJsonToMap(args);
		ActivityExtendManager.doExtendActivityEval(method, params);
	}
	
	public static void UnitySendMessage(String method, Map<String, String> args)
	{
		String json = ToolUtil.ParseMapToJson(args);
		Log.i(NAME, "UnitySendMessage:"+method+"("+json+")");

		UnityPlayer.UnitySendMessage(NAME, method, json);
	}
}
