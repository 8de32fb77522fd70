package com.dallanex.quickpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import stubs.Phone;
import stubs.QuickPayServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	private Phone phone;

	@Before
	public void launch() throws Exception {
		phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		QuickPayServer.logs.clear();
	}

	/** The content of the next upload to path, waited for up to 5 s. */
	private String upload(String path) throws Exception {
		for (int i = 0; i < 50; i++) {
			for (String log : QuickPayServer.logs) {
				if (log.startsWith(path + " ")) {
					QuickPayServer.logs.remove(log);
					return log.substring(path.length() + 1);
				}
			}
			phone.waitMs(100);
		}
		throw new AssertionError("no upload to " + path + " in " + QuickPayServer.logs);
	}

	@Test
	public void eventsAreStoredThenUploadedAndDeleted() throws Exception {
		phone.exec("call com.dallanex.quickpay.DallanexQuickPay.requestPayWithBind 12 cust01 0 null null 7");
		JSONArray events = new JSONArray(upload("/ums/postEventLog"));
		assertEquals(2, events.length());
		JSONObject result = events.getJSONObject(0);
		assertEquals("传入参数有误", result.getString("label"));
		assertEquals("12", result.getString("tradeno"));
		assertEquals("cust01", events.getJSONObject(1).getString("label"));
		phone.waitMs(200);
		assertEquals(0, EventDbHelper.getInstance(phone.app()).queryEvents().getCount());
		assertEquals("12", new JSONObject(upload("/ums/postClientData")).getString("tradeno"));
	}

	@Test
	public void crashIsPostedOnWifiElseStoredAndUploadedAndTheProcessEnds() throws Exception {
		phone.exec("call com.dallanex.quickpay.DallanexQuickPay.requestPayWithBind T20240501001 cust01 0 null null 7");
		phone.waitMs(500);
		ConnectivityManager cm = (ConnectivityManager) phone.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		crash("on wifi");
		JSONObject report = new JSONObject(upload("/ums/log/insert.do/ums/postErrorLog"));
		assertTrue(report.getString("stacktrace").contains("IllegalStateException: on wifi"));
		assertEquals("初始化对话框页面", report.getString("page"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		crash(null);
		assertTrue(upload("/ums/log/insert.do/ums/postErrorLog").contains("IllegalStateException"));

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		QuickPayServer.logs.clear();
		crash("on mobile");
		JSONArray events = new JSONArray(upload("/ums/postEventLog"));
		JSONObject stored = events.getJSONObject(0);
		assertEquals("errorInfo", stored.getString("event_identifier"));
		assertTrue(new JSONObject(stored.getString("label")).getString("stacktrace").contains("on mobile"));
	}

	private static void crash(final String message) throws Exception {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				IllegalStateException e = new IllegalStateException(message);
				if (message == null) {
					e.setStackTrace(new StackTraceElement[0]); // a trace with no frames
				}
				throw e;
			}
		});
		thread.start();
		thread.join();
	}
}
