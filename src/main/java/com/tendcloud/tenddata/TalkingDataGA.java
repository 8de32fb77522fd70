/*
 * Initializes the analytics SDK and routes page, custom and lifecycle events to the dispatcher.
 * init can be called directly, through initFromManifest, or lazily from onResume. It stores the
 * context and ids, may register activity lifecycle callbacks, loads the account, queues install
 * and system-info events and starts the scheduler, and it sets initialized only at the end. Other
 * entry points check isInitialized and post Message objects to the EventDispatcher handler; once
 * lifecycle callbacks are registered, the manual onResume and onPause page tracking is skipped.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.tendcloud.tenddata.game.Bootstrap;
import com.tendcloud.tenddata.game.CustomEvent;
import com.tendcloud.tenddata.game.DeviceInfo;
import com.tendcloud.tenddata.game.EventDispatcher;
import com.tendcloud.tenddata.game.EventQueue;
import com.tendcloud.tenddata.game.InstallEvent;
import com.tendcloud.tenddata.game.LifecycleCallbacks;
import com.tendcloud.tenddata.game.Logger;
import com.tendcloud.tenddata.game.PermissionUtil;
import com.tendcloud.tenddata.game.Preferences;
import com.tendcloud.tenddata.game.Scheduler;
import com.tendcloud.tenddata.game.Session;
import com.tendcloud.tenddata.game.StatsCollector;
import com.tendcloud.tenddata.game.SystemInfoEvent;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TalkingDataGA {

	final static String LOG_TAG = "TDGA";
	public static final int PLATFORM_TYPE_NATIVE = 0;
	public static final int PLATFORM_TYPE_COCOS2DX = 1;
	public static final int PLATFORM_TYPE_UNITY = 2;
	public static final int PLATFORM_TYPE_AIR = 3;
	public static boolean DEBUG = false;
	private static final String APP_ID_META_KEY = "TDGA_APP_ID";
	private static final String CHANNEL_ID_META_KEY = "TDGA_CHANNEL_ID";
	/**
	 * One hour; init collects and queues a new system-info report only when the last report is
	 * older than this.
	 */
	private static final long SESSION_TIMEOUT_MS = 3600000L;
	/**
	 * Set true only as the last step of init, so an aborted init leaves it false and a later call
	 * can retry.
	 */
	static AtomicBoolean initialized = new AtomicBoolean(false);
	public static HandlerThread messageThread = new HandlerThread(
					"Controller Message Processing Thread");

	public static int sPlatformType = 0;
	public static Context appContext;
	public static String appId;
	static String channelId;
	/**
	 * True once LifecycleCallbacks is registered with the Application; onPause and both onResume
	 * overloads then do nothing.
	 */
	private static boolean lifecycleRegistered = false;

	static {
		messageThread.start();
	}

	public static final Context getContext() {
		return appContext;
	}

	/**
	 * Matches the key case-insensitively and turns a found value into text with String.valueOf; a
	 * null bundle or an absent key yields the empty string.
	 */
	private static String getMetaValue(Bundle metaData, String key) {
		if (metaData != null) {
			Iterator iterator = metaData.keySet().iterator();
			while (true) {
				if (!iterator.hasNext()) {
					break;
				}
				String str = (String) iterator.next();
				if (!str.equalsIgnoreCase(key)) {
					continue;
				}
				return String.valueOf(metaData.get(str));
			}
		}
		return "";
	}

	/**
	 * Reads the app id and channel from the manifest meta-data (flag 128 requests that bundle) and
	 * calls init. A missing app id stops here, a missing channel falls back to a fixed default,
	 * and any error is only logged.
	 */
	protected static void initFromManifest(Context context) {
		try {
			Logger.log("TalkingDataGA.initSDK() Called.");
			PackageManager packageManager = context.getPackageManager();
			Bundle metaData = packageManager.getApplicationInfo(context.getPackageName(),
							128).metaData;
			String appId = getMetaValue(metaData, APP_ID_META_KEY);
			String channelId = getMetaValue(metaData, CHANNEL_ID_META_KEY);
			if (TextUtils.isEmpty(appId)) {
				Logger.error("TDGA_APP_ID not found in AndroidManifest.xml!");
				return;
			}
			if (TextUtils.isEmpty(channelId)) {
				channelId = "TalkingData";
			}
			init(context, appId, channelId);
		} catch (Throwable e) {
			Logger.error("Failed to load meta-data");
		}
	}

	public static final void onPageStart(Context context, String pageName) {
		sendPageMessage(context, pageName, 1);
	}

	/**
	 * Stores the application context and posts the page name with eventType as the message code:
	 * onPageStart uses 1 and onPageEnd uses 2. No initialization check is made here.
	 */
	private static final void sendPageMessage(Context context,
					String pageName, int eventType) {
		appContext = context.getApplicationContext();
		Handler handler = EventDispatcher.getHandler();
		handler.sendMessage(Message.obtain(handler, eventType,
						pageName));
	}

	public static void onEventId(String eventId) {
		onEvent(eventId, null);
	}

	public static final String getAppId() {
		return appId;
	}

	public static final void onPageEnd(Context context, String pageName) {
		sendPageMessage(context, pageName, 2);
	}

	public static final String getChannelId() {
		return channelId;
	}

	public static boolean isInitialized() {
		return initialized.get();
	}

	protected static String getDeviceId() {
		String deviceId = null;
		if (appContext != null) {
			deviceId = DeviceInfo.getDeviceId(appContext);
		}
		return deviceId;
	}

	public static String getDeviceId(Context context) {
		Logger.log("TalkingDataGA.getDeviceId Called.");
		return context == null ? null : DeviceInfo.getDeviceId(context);
	}

	/**
	 * Synchronized and guarded by initialized, so repeated or concurrent calls set up only once,
	 * and later ids are ignored.
	 */
	public static synchronized void init(Context context, String appId,
					String channelId) {
		if (!initialized.get()) {
			Logger.info("Init SDK Version:", "2.0.7.31", "   APPID:",
							appId, "   Channel:", channelId);
			// The context and Bootstrap are set up even if the permission check below fails; in
			// that case appId is not stored and initialized stays false.
			appContext = context.getApplicationContext();
			Bootstrap.start();
			if (!PermissionUtil.hasPermission(context,
							"android.permission.INTERNET")) {
				Logger.error("stop working...application do not have permission to send data, you must add <uses-permission android:name=\"android.permission.INTERNET\"/> to your AndroidManifest.xml.");
				return;
			}
			TalkingDataGA.appId = appId;
			TalkingDataGA.channelId = channelId;
			long now = System.currentTimeMillis();
			// Registration uses reflection and happens only on API 14+ with an Activity context;
			// any failure leaves lifecycleRegistered false, so onResume and onPause keep sending
			// page events themselves.
			if (Build.VERSION.SDK_INT >= 14 && context instanceof Activity) {
				try {
					Application application = ((Activity) context).getApplication();
					Class lifecycleClazz = Class.forName(LifecycleCallbacks.class.getCanonicalName());
					Class interfacez = Class.forName("android.app.Application$ActivityLifecycleCallbacks");
					Method registerMethod = application.getClass().getMethod(
									"registerActivityLifecycleCallbacks", interfacez);
					registerMethod.invoke(application, lifecycleClazz.newInstance());
					lifecycleRegistered = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			boolean firstLaunch = false;
			Preferences.init(context);
			TDGAAccount.currentAccount = TDGAAccount.load(context);
			// A zero first-launch time means nothing is stored yet, so the launch is treated as an
			// install: an InstallEvent is queued and now is saved.
			if (Preferences.getFirstLaunchTime(appContext) == 0L) {
				EventQueue.enqueue(new InstallEvent());
				Preferences.setFirstLaunchTime(context, now);
				firstLaunch = true;
			}
			// abs keeps a backwards clock change from blocking reports. For example, a report 2
			// hours ago gives 7200000 > 3600000, so stats are sent with an empty third block. A
			// report 6 days ago also exceeds 432000000 (5 days), which adds items[2]. On a first
			// launch, the extra stats fill that block instead.
			long interval = Math.abs(now - Preferences.getLastReportTime());
			if (interval > SESSION_TIMEOUT_MS) {
				String class2 = "";
				Long[][] items = StatsCollector.collectStats(context);
				String class0 = Arrays.toString(items[0]);
				String class1 = Arrays.toString(items[1]);
				if (firstLaunch) {
					class2 = StatsCollector.collectExtra(context).toString();
				} else if (interval > 432000000L) {
					class2 = Arrays.toString(items[2]);
				}
				EventQueue.enqueue(new SystemInfoEvent(class2, class0, class1));
				Preferences.setLastReportTime(now);
			}
			Scheduler.start();
			Logger.info("TDGA Initialized Completed.");
			initialized.set(true);
		}
	}

	/**
	 * Rejects a null or empty event id, then posts a CustomEvent with message code 5; unlike item
	 * events, it carries no mission. Exceptions are logged, not thrown.
	 */
	private static void onEvent(Context context, String eventId, Map eventDataMap) {
		try {
			Logger.log("TalkingDataGA.onEvent Called.");
			if (TextUtils.isEmpty(eventId)) {
				Logger.error("onEvent(). event id is empty.");
				return;
			}
			appContext = context.getApplicationContext();
			CustomEvent customEvent = new CustomEvent(
							Session.sessionId, TDGAAccount.currentAccount,
							eventId, eventDataMap);
			Handler eventHandler = EventDispatcher.getHandler();
			eventHandler.sendMessage(Message.obtain(eventHandler, 5,
							customEvent));
		} catch (Exception e) {
			Logger.error("TalkingDataGA.onEvent", e.getMessage());
		}
	}

	/**
	 * Before init this only logs; after init it uses the context stored by init. onEventId reaches
	 * this method with a null data map.
	 */
	public static void onEvent(String eventId, Map eventDataMap) {
		try {
			if (!isInitialized()) {
				Logger.error("SDK not initialized. In TalkingDataGA.onEvent()");
			} else {
				onEvent(appContext, eventId, eventDataMap);
			}
		} catch (Exception e) {
			Logger.error("TalkingDataGA.onEvent", e.getMessage());
		}
	}

	/**
	 * Ends the session and stops the scheduler, but initialized stays true, so the other entry
	 * points still post events afterwards.
	 */
	public static final void onKill() {
		try {
			if (!isInitialized()) {
				Logger.error("SDK not initialized. In TalkingDataGA.onKill()");
			} else {
				Session.end();
				Scheduler.stop();
			}
		} catch (Exception e) {
			Logger.error("TalkingDataGA onKill() : " + e.getMessage());
			e.printStackTrace();
		}
	}

	public static final void onPause(Activity activity) {
		try {
			if (!lifecycleRegistered) {
				if (!isInitialized()) {
					Logger.error("SDK not initialized. In TalkingDataGA.onPause()");
				} else {
					Logger.log("TalkingDataGA.onPause Called.");
					onPageEnd(activity.getApplicationContext(), activity.getLocalClassName());
				}
			}
		} catch (Exception e) {
			Logger.error("TalkingDataGA.onPause", e.getMessage());
		}
	}

	/**
	 * Also the lazy initialization path: if init has not run, it is attempted from manifest
	 * meta-data, and page tracking is skipped when that attempt fails.
	 */
	public static final void onResume(Activity activity) {
		try {
			if (!lifecycleRegistered) {
				if (!isInitialized()) {
					initFromManifest(activity);
					if (!isInitialized()) {
						Logger.error("SDK not initialized. TalkingDataGA.onResume()");
						return;
					}
				}
				Logger.log("TalkingDataGA.onResume Called.");
				onPageStart(activity.getApplicationContext(), activity.getLocalClassName());
			}
		} catch (Exception e) {
			Logger.error("TalkingDataGA.onResume", e.getMessage());
		}
	}

	/**
	 * Like onResume(Activity), but initializes with the given ids instead of the manifest; an
	 * empty app id is rejected before anything else runs.
	 */
	protected static final void onResume(Activity activity, String appId,
					String channelId) {
		if (TextUtils.isEmpty(appId)) {
			Logger.error("APP ID not allow empty. Please check it.");
		} else {
			try {
				if (!lifecycleRegistered) {
					if (!isInitialized()) {
						init(activity, appId, channelId);
						if (!isInitialized()) {
							Logger.error("SDK not initialized. TalkingDataGA.onResume()");
							return;
						}
					}
					Logger.log("TalkingDataGA.onResume Called.");
					onPageStart(activity.getApplicationContext(), activity.getLocalClassName());
				}
			} catch (Exception e) {
				Logger.error("TalkingDataGA.onResume", e.getMessage());
			}
		}
	}

	public static final void setVerboseLogEnabled() {
		DEBUG = true;
	}
}
