/*
 * Each start request saves the current user, game ID and server ID from MsgUtil into private
 * preferences. It then starts a background thread that reloads them, asks MsgUtil for a message,
 * and posts a status-bar notification when the reply ends with the marker. The preferences carry
 * values between start calls, so a later start with an empty user skips saving but still polls
 * with the last stored values. Notification IDs come from a counter in each instance, so
 * successive messages show as separate entries.
 */
package org.melvirex;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

public class PollingService extends Service {
	  
	 class Switcher {
		public static final boolean DEBUG = true;
	 }

	  private static final String TAG = PollingService.class.getSimpleName();  
	  public static final String ACTION = "org.melvirex.pollingservice.action";  
	  /**
	   * Incremented after each notify, so the first notification uses 1; a new service instance
	   * starts again at 1.
	   */
	  private int id = 1;
	  
	  @Override  
	  public IBinder onBind(Intent intent) {  
		  if (Switcher.DEBUG) Log.d(TAG, "onBind()");
		  return null;  
	  }  
	  
	  @Override  
	  public void onCreate() {  
		  if (Switcher.DEBUG) Log.d(TAG, "onCreate()");
	  }  

	  @Override  
	  public void onStart(Intent intent, int startId)  {  
		  if (Switcher.DEBUG) Log.d(TAG, "onStart()");
		  saveInfo();
		  // Polling runs off the main thread because MsgUtil.getMessage makes a blocking HTTP
		  // request.
		  new Thread(new Runnable() {  
			@Override  
			public void run(){  
				if (Switcher.DEBUG) Log.d(TAG, "Polling...");
				loadGameInfo();				// 检查是否有存储游戏一些相关信息。如有，请不要更改
				Log.d(TAG ,"userid = " + MsgUtil.g_sUser + " gameid = " + String.valueOf(MsgUtil.g_nGameID) + " serverid = " + String.valueOf(MsgUtil.g_nServerID));
				
				String sMsg = MsgUtil.getMessage();			// 获取消息
                // Only replies ending with the marker produce a notification. replace removes
                // every occurrence of the marker, not just the last one; for example
                // "Hi[privirix]" becomes "Hi".
                if(!sMsg.isEmpty() && sMsg.endsWith("[privirix]")){
                	sMsg = sMsg.replace("[privirix]", "");
                	createNotification(sMsg);				// 建立显示于状态栏消息
                }
                System.out.println("polling service works...");  
                
            }  
		  }).start();   
		}  
		
		void createNotification(String msg){
			//创建一个NotificationManager的引用  
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);  
			//定义Notification的各种属性  
			Notification notification = new Notification(  
					getIcon(),	//应用程序图标的ID
					MsgUtil.g_sNotificationName,			//状态栏通知内容
					System.currentTimeMillis());  
			notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;   //FLAG_AUTO_CANCEL  表明当提取Notification的时候  Notification自动消失
			CharSequence contentTitle = MsgUtil.g_sNotificationTitle;			//通知标题
			CharSequence contentText =  msg;			//通知内容  
			Intent notificationIntent = new Intent(this, NotificationReceiverActivity.class);
			// With request code 0 and flags 0, repeated calls resolve to the same PendingIntent
			// for this Activity intent.
			PendingIntent contentItent = PendingIntent.getActivity(this, 0, notificationIntent, 0);  
			notification.setLatestEventInfo(this, contentTitle,  contentText, contentItent);  

			//把Notification传递给NotificationManager  
			mNotificationManager.notify(id++, notification);
		}

		@Override  
		public void onDestroy()
		{
			if (Switcher.DEBUG) Log.d(TAG, "onDestroy()");
		}
		
		int getIcon()
		{				
			Log.d("Push", "应用程序图标：" + this.getApplicationInfo().icon);
			return this.getApplicationInfo().icon;
		}
		
		
		public void saveInfo()
		{
			// 待存储数据实例化 
			
			if (MsgUtil.g_sUser == null || "".equals(MsgUtil.g_sUser))
			{
				// Returning here leaves any earlier stored values in place, so polling still uses
				// the last saved user.
				return;
			}
			
			// Store the user information
			SharedPreferences _sharedPref = getSharedPreferences("USERINFO", MODE_PRIVATE);   
			SharedPreferences sharedPref = _sharedPref;
			SharedPreferences.Editor edit = sharedPref.edit();  
		  	edit.putBoolean("confirm", true);    
		  	edit.putInt("ServerID", MsgUtil.g_nServerID);  
		  	edit.putInt("GameID", MsgUtil.g_nGameID);  
		  	edit.putString("User", MsgUtil.g_sUser); 
		  	edit.commit();
		  	Log.d("Push", "保存玩家信息完毕");
		}
		
		// 载入游戏数据
		public void loadGameInfo()
		{
			SharedPreferences _sharedPref = getSharedPreferences("USERINFO", MODE_PRIVATE);   
			SharedPreferences prefs = _sharedPref;
			// saveInfo always writes the confirm flag together with the values. Without the flag,
			// MsgUtil's fields are left as they are.
			if (prefs.getBoolean("confirm", false))
			{
				MsgUtil.g_nServerID = prefs.getInt("ServerID", -1);
				MsgUtil.g_nGameID = prefs.getInt("GameID", -1);
				MsgUtil.g_sUser = prefs.getString("User", "");
			}
		}
}
