/*
 * Polls a push server over HTTP. getMessage puts in a default server URL when none is set, then
 * posts the game ID, server ID and account from the shared static fields as a UTF-8 form to
 * getPushMessage.php and returns the reply body. All state is public and static and is shared with
 * callers such as PollingService, which set the fields before polling.
 */
package org.melvirex;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class MsgUtil
{
	public static String g_sNotificationName = "Push";		//状态栏通知内容
	public static String g_sNotificationTitle = "Push";		//弹出通知时的标题
	/**
	 * A single client is reused for every request that sendReqeust makes.
	 */
	public static DefaultHttpClient client = new DefaultHttpClient();
	public static int g_nGameID = -1;				//游戏ID
	public static int g_nServerID = -1;				//服务器ID
	public static String g_sUser = "";				//用户名
	public static String g_sServerURL = "";			//域名和IP
	
	public static String getMessage() {
		if("".equals(g_sServerURL)) { g_sServerURL = "http://push.gameserver.example"; }
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("gameid", String.valueOf(g_nGameID)));
		nvps.add(new BasicNameValuePair("server", String.valueOf(g_nServerID)));
		nvps.add(new BasicNameValuePair("account", g_sUser));
		String ret = sendReqeust(g_sServerURL + "/getPushMessage.php", nvps);		
		return ret;
	}
	
	public static String sendReqeust(String url, List<NameValuePair> nvps) {
		String response = "";
		try {

			HttpPost httpost = new HttpPost(url);
			httpost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			Log.d("Push", "url="+url);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			response = client.execute(httpost, responseHandler);
		    Log.d("Push", response);

		} catch (Throwable t) {
			// Any failure gives an empty string, including a status of 300 or above, which
			// BasicResponseHandler reports as an exception. Callers therefore only need to test
			// for emptiness.
			Log.e("Push", "Exception in updateStatus()", t);
			response = "";
		}
		return response;
	}
}
