package com.tendcloud.tenddata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.AnalyticsServer;
import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataGATest {

	@Test
	public void sessionAndPagesFromTheManifestKeysReachTheCollector() throws Exception {
		Phone phone = new Phone();
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.onEventId early");
		phone.launch("com.privirix.MainActivity");
		phone.back();
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.onKill");
		shadowOf(TalkingDataGA.messageThread.getLooper()).idle();

		JSONObject upload = AnalyticsServer.uploads.get(0);
		assertEquals("tdga-app-id", upload.getString("appId"));
		assertEquals("gg", upload.getString("channelId"));
		assertEquals("3f2a9c71d4e8b605", upload.getString("deviceId"));
		List<String> seen = new ArrayList<String>();
		for (JSONObject event : AnalyticsServer.events("all")) {
			seen.add(event.getString("type") + " " + event.optString("page"));
		}
		assertEquals("[session_start , install , system_info , page_start com.privirix.MainActivity, "
				+ "page_end com.privirix.MainActivity, session_end ]", seen.toString());
		assertEquals(AnalyticsServer.events("session_start").get(0).getString("session"),
				AnalyticsServer.events("session_end").get(0).getString("session"));
	}
}
