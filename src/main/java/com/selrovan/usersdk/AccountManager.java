/*
 * Holds the SDK's process-wide static state (current account, current activity, app id and app
 * key) and launches the login, account-center, web and splash screens. getAppId and getAppKey read
 * the id and key lazily from manifest meta-data through initManager while they are unset. The
 * login screen opens only after initSetting or zlearCheack has set the initialized flag. Otherwise
 * a tip is shown. Each launch stores its listener in a static field of the target activity before
 * startActivity, replacing any earlier listener.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.selrovan.model.ChangeUserCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AccountManager {
	/**
	 * 600000 ms is ten minutes.
	 */
	static int loginTimeout = 600000;
	static Handler mainHandler;
	static Activity currentActivity;
	private static int appId;
	private static String appKey;
	static Account currentAccount;
	private static int logoutDelayMillis;
	private static boolean initialized, debugModel;
	static  {
		appId = -1;
		logoutDelayMillis = 2000;
		mainHandler = new Handler();
		initialized = false;
		debugModel = false;
	}
	/**
	 * Posted by setCurrentUser after logoutDelayMillis.
	 */
	private static Runnable delayedClearTask = new TicketRefreshTask();

	/**
	 * Retries initManager on each call until a non-empty key has been read from the manifest.
	 */
	static String getAppKey(Context context) {
		if (appKey == null) {
			initManager(context);
		}
		return appKey;
	}

	/**
	 * Reuses the shop listener already stored in YYHAccountCenter, so an earlier registration
	 * carries over.
	 */
	static void startAccountCenter(Activity activity, int orientation,
	boolean isFullscreent, int page, AccountCenterListener mListener) {
		startAccountCenterWithShop(activity, orientation, isFullscreent, page, mListener, YYHAccountCenter.openShopListener);
	}

	/**
	 * Sets the static listeners before startActivity so the new activity can find them. The intent
	 * carries appid, appKey, orientation, fullscreen and startPage as extras.
	 */
	private static void startAccountCenterWithShop(final Activity activity, int orientation,
	boolean isFullscreent, int page, final AccountCenterListener mListener, AccountCenterOpenShopListener openShopListener) {
		Intent intent = new Intent();
		currentActivity = activity;
		YYHAccountCenter.mListener = null;
		YYHAccountCenter.mListener = mListener;
		YYHAccountCenter.openShopListener = openShopListener;
		intent.putExtra("appid", getAppId(activity));
		intent.putExtra("appKey", getAppKey(activity));
		intent.putExtra("orientation", orientation);
		intent.putExtra("fullscreen", isFullscreent);
		intent.putExtra("startPage",	page);
		intent.setClass(activity, YYHAccountCenter.class);
		activity.startActivity(intent);
	}

	static void openWebPage(Context context, String url) {
		Intent intent = new Intent();
		intent.setClass(context, YYHWebviewActivity.class);
		try {
			// The URL goes in UTF-8 URL-encoded, so the web activity must decode it. If encoding
			// throws, the extra is left out and the activity still starts.
			intent.putExtra("", URLEncoder.encode(url, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		context.startActivity(intent);
	}

	/**
	 * Each call queues another run of delayedClearTask 2000 ms later. Runs queued by earlier calls
	 * are not removed.
	 */
	static void setCurrentUser(Account account) {
		currentAccount = account;
		mainHandler.postDelayed(delayedClearTask, logoutDelayMillis);
	}

	/**
	 * If the manifest has no positive id, appId stays -1, and every call reruns initManager and
	 * returns -1.
	 */
	static int getAppId(Context context) {
		if (appId == -1) {
			initManager(context);
		}
		return appId;
	}

	static void resetCurrentUser()
	{
		currentAccount = null;
	}

	static void clearCurrentUser()
	{
		currentAccount = null;
	}

	/**
	 * Needs a logged-in user, or it shows a tip and returns. It loads sub-accounts for the stored
	 * ticket, and AccountParser handles the response together with changeUserCallback.
	 */
	public static void changeUser(final Activity activity, ChangeUserCallback changeUserCallback) {
		if(getCurrentUser() == null){
			UiHelper.showWelcomeTopTip(activity, "\u8bf7\u5148\u767b\u9646");
			return ;
		}
		AppListLoader appListLoader = AppListLoader.getInstance(activity, null);
		appListLoader.loadSubAccounts(AccountStore.getCurrentTicket(),new AccountParser(activity,changeUserCallback));
	}

	public static Activity getCurrentActivity()
	{
		return currentActivity;
	}

	/***
	 * check login state
	 * @param context
	 * @return
	 */
	public static boolean isLogin(Context context)
	{
		// Checks only that currentAccount is set; the context is not used.
		if(currentAccount != null)
		{
			return true;
		}
		else{
			return false;
		}
	}

	/***
	 * get current user  information
	 * @return
	 */
	public static Account getCurrentUser()
	{
		return currentAccount;
	}

	/**
	 * Synchronized so that concurrent first calls do not interleave. It returns early if the
	 * package manager, application info or meta-data is null. appKey is set only while still null
	 * and only to a non-empty value. appId is overwritten by any positive value; a missing key
	 * makes getInt return -1 and leaves appId unchanged. Any exception is logged and leaves both
	 * fields as they were.
	 */
	protected static synchronized void initManager(Context context)
	{
		try {
			PackageManager pm = context.getPackageManager();
			if (pm == null)  return;
			ApplicationInfo mApplicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (mApplicationInfo == null) return;
		    Bundle metaData = mApplicationInfo.metaData;
		    if (metaData == null) return;

		    String tempAppKey = metaData.getString("SELROVAN_ACCOUNT_APPKEY");
		    if (appKey == null && tempAppKey != null) {
		    	AccountParser.logInfo("Fetch SELROVAN_ACCOUNT_APPKEY from AndroidManifest.xml is " + tempAppKey);
		    	if (tempAppKey != null && (tempAppKey == null || tempAppKey.length() != 0)) {
		    		appKey = tempAppKey;
		    	} else {
		    		AccountParser.logError("Invalid SampleStore account appkey.");
		    	}
		    }

		    int tempAppid = metaData.getInt("SELROVAN_ACCOUNT_APPID", -1);
		    if (tempAppid > 0) {
		    	AccountParser.logInfo("Fetch SELROVAN_ACCOUNT_APPID from AndroidManifest.xml is " + tempAppid);
		    	if (tempAppid <= 0) {
		    		AccountParser.logError("Invalid SampleStore account appId.");
		    	} else {
		    		appId = tempAppid;
		    	}
		    }
		} catch (Exception e) {
			e.printStackTrace();
			AccountParser.logError((new StringBuilder()).append("failed to init YYHManager").append(e.getMessage()).toString());
		}
	}

	public static void initSetting(Activity activity)
	{
		// Must run before the four-argument openYYHLoginActivity. It also gives Res the package
		// name it uses to look up resource ids.
		initialized = true;
		Res.setPkgName(activity.getPackageName());
		UiHelper.checkFramework(activity, false);
	}

	public static boolean isDebugModel() {
		return debugModel;
	}

	public static void setDebugModel(boolean debugModel) {
		AccountManager.debugModel = debugModel;
	}

	//登陆（接口）
	public static void openYYHLoginActivity(Activity activity, int screenMode, CallBackListener callBack)
	{
		// This overload only logs an error and opens nothing; the four-argument overload launches
		// the login screen.
		Log.e("yyh_error", "\u4eb2\uff0c\u4f60\u7528\u9519\u65b9\u6cd5\u4e86\uff0c\u770b\u770b\u6587\u6863\u5427\uff01");
	}

	public static void openYYHLoginActivity(Activity activity, int orientation, CallBackListener mCallBack, boolean isFullscreent)
	{
		if (initialized) {
			UiHelper.showDebugToast(activity, "debug\u6a21\u5f0f");
			Intent intent = new Intent();
			currentActivity = activity;
			YYHLoginActivity.mCallBack = null;
			YYHLoginActivity.mCallBack = mCallBack;
			intent.putExtra("appid", getAppId(activity));
			intent.putExtra("appKey", getAppKey(activity));
			intent.putExtra("orientation", orientation);
			intent.setClass(activity, YYHLoginActivity.class);
			activity.startActivity(intent);
		} else {
			UiHelper.showWelcomeTopTip(activity, "\u8bf7\u521d\u59cb\u5316Accountmanager");
		}
	}

	//账号中心
	public static void openYYHAccountCenter(Activity activity, int orientation,
	                                           boolean isFullscreent, AccountCenterListener mListener, AccountCenterOpenShopListener openShopListener) {
		// Always opens the account center on start page 0.
		startAccountCenterWithShop(activity, orientation, isFullscreent, 0, mListener, openShopListener);
	}

	//启动广告
	public static void openYYHSplash(Activity activity, int orientation, long time, SplashListener listener)
	{
		// The display time is passed to YYHSplashActivity as the animTime extra.
		Intent intent = new Intent();
		currentActivity = activity;
		YYHSplashActivity.mListener = null;
		YYHSplashActivity.mListener = listener;
		intent.putExtra("orientation", orientation);
		intent.putExtra("animTime", time);
		intent.setClass(activity, YYHSplashActivity.class);
		activity.startActivity(intent);
	}

	public static void zleanUserTicket(int state)
	{
		// Only 1989 clears the stored accounts; any other value does nothing.
		if(state == 1989)
		{
			AccountStore.clearAccounts();
		}
	}

	public static void zlearCheack(int state)
	{
		// Sets initialized without calling initSetting, so Res gets no package name on this path.
		if(state ==1989)
		{
			initialized = true;
		}
	}
}
