package com.tendcloud.tenddata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AnalyticsServer;
import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataGAInitTest {

	@Test
	public void noInternetPermissionRefusesInitAndAnyCaseKeyWithoutChannelWorks() throws Exception {
		Phone phone = new Phone();
		PackageInfo info = shadowOf(phone.app().getPackageManager()).getInternalMutablePackageInfo(phone.app().getPackageName());
		String[] asked = info.requestedPermissions;
		info.requestedPermissions = new String[0];
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.onResume");
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.onEventId refused");
		shadowOf(TalkingDataGA.messageThread.getLooper()).idle();
		assertFalse(TalkingDataGA.isInitialized());
		assertEquals(0, AnalyticsServer.uploads.size());

		info.requestedPermissions = asked;
		Bundle meta = info.applicationInfo.metaData;
		meta.putString("tdga_app_id", meta.getString("TDGA_APP_ID"));
		meta.remove("TDGA_APP_ID");
		meta.remove("TDGA_CHANNEL_ID");
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.onResume");
		shadowOf(TalkingDataGA.messageThread.getLooper()).idle();
		JSONObject upload = AnalyticsServer.uploads.get(0);
		assertEquals("tdga-app-id", upload.getString("appId"));
		assertEquals("TalkingData", upload.getString("channelId"));
		assertEquals(0, AnalyticsServer.events("custom").size());
		assertEquals(1, AnalyticsServer.events("session_start").size());
	}
}
