package com.privirix.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Phone;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PrivirixTest {
	private Phone phone;

	@Before
	public void launch() throws Exception {
		phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		UnityPlayer.messages.clear();
	}

	@Test
	public void memoryAndDiskGoToTheScheduler() throws Exception {
		phone.exec("call com.privirix.www.Privirix.getFreeMem");
		phone.exec("call com.privirix.www.Privirix.getCostMem");
		assertEquals("Scheduler OnFreeMem 1536", UnityPlayer.messages.get(0));
		// the smaller of the data and external volumes, in MB
		assertEquals("Scheduler OnFreeDist 256", UnityPlayer.messages.get(1));
		Runtime rt = Runtime.getRuntime();
		int used = (int) ((rt.totalMemory() - rt.freeMemory()) / 1024 / 1024);
		int sent = Integer.parseInt(UnityPlayer.messages.get(2).replace("Scheduler OnCostMem ", ""));
		assertTrue(sent + " vs " + used, Math.abs(sent - used) < 64);
	}

	@Test
	public void adServicesGetTheManifestKeys() throws Exception {
		phone.exec("call com.privirix.www.Privirix.afInit");
		phone.exec("call com.privirix.www.Privirix.afSendTrackingWithEvent purchase 6");
		assertEquals("af-dev-key", AppsFlyerLib.appsFlyerKey);
		assertEquals("CNY", AppsFlyerLib.currencyCode);
		assertEquals(Arrays.asList("install com.privirix.imd.selrovan", "event purchase=6"), AppsFlyerLib.tracked);

		phone.exec("call com.privirix.www.Privirix.cbInit");
		phone.exec("call com.privirix.www.Privirix.cbStart");
		phone.exec("call com.privirix.www.Privirix.cbBackPressed");
		assertEquals("cb-app-signature", Chartboost.appSignature);
		assertEquals(Arrays.asList("start", "create", "start com.privirix.MainActivity", "back"), Chartboost.calls);

		phone.exec("call com.privirix.www.Privirix.AdWordsInit");
		assertEquals(Arrays.asList("aw-conversion-id aw-label 1.0 true"), AdWordsConversionReporter.reports);
	}

	@Test
	public void missingKeysSkipTheService() throws Exception {
		Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
		meta.remove("AppsFlyerCurrencyCode");
		meta.remove("ChartBoostAppSign");
		meta.remove("AdWordsAppValue");
		AppsFlyerLib.tracked.clear();
		Chartboost.calls.clear();
		AdWordsConversionReporter.reports.clear();
		phone.exec("call com.privirix.www.Privirix.afInit");
		phone.exec("call com.privirix.www.Privirix.cbInit");
		phone.exec("call com.privirix.www.Privirix.AdWordsInit");
		assertEquals("af-dev-key", AppsFlyerLib.appsFlyerKey);
		assertTrue(AppsFlyerLib.tracked.isEmpty());
		assertTrue(Chartboost.calls.isEmpty());
		assertTrue(AdWordsConversionReporter.reports.isEmpty());
	}

	@Test
	public void deviceAndBundleStatics() throws Exception {
		String id = (String) phone.invoke(Privirix.class, null, "getDeviceId", Arrays.<String>asList());
		assertEquals(id, phone.invoke(com.privirix.toolkit.ToolUtil.class, null, "GetDeviceUUID", Arrays.<String>asList()));
		assertEquals(id, RuntimeEnvironment.getApplication().getSharedPreferences("device_id.xml", 0).getString("device_id", null));
		assertEquals("com.privirix.imd.selrovan", Privirix.getBundleName());
		assertEquals("com.privirix.imd.selrovan", com.privirix.toolkit.ToolUtil.GetBundleIdentifier());
		assertEquals("1.0", com.privirix.toolkit.ToolUtil.GetBundleVersion());
		assertEquals(1, com.privirix.toolkit.ToolUtil.GetBundleVersionCode());
		assertEquals("13800138000", com.privirix.toolkit.ToolUtil.GetPhoneNum());
		assertEquals("CNY", com.privirix.toolkit.ToolUtil.FindManifestData("AppsFlyerCurrencyCode"));
		assertEquals(null, com.privirix.toolkit.ToolUtil.FindManifestData("NoSuchKey"));
	}

	@Test
	public void webServiceGetAndPost() throws Exception {
		String url = StubServer.get().base() + "/ws";
		assertEquals("POST {a=1, b=x y}", phone.invoke(com.privirix.toolkit.ToolUtil.class, null, "ToWebService", Arrays.asList(url, "post", "a=1&b=x+y")));
		assertEquals("GET {a=1}", phone.invoke(com.privirix.toolkit.ToolUtil.class, null, "ToWebService", Arrays.asList(url, "GET", "a=1")));
		assertEquals(null, phone.invoke(com.privirix.toolkit.ToolUtil.class, null, "ToWebService", Arrays.asList("http://127.0.0.1:1/ws", "get", "a=1")));
	}
}
