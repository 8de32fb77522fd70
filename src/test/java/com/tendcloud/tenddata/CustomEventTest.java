package com.tendcloud.tenddata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.AnalyticsServer;
import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class CustomEventTest {

	@Test
	public void eventWithItsDataIsKeptWhileTheCollectorRefusesThenSentOnce() throws Exception {
		Phone phone = new Phone();
		AnalyticsServer.refuse = true;
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.init tdga-app-id gg");
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.onEvent level_up 'level=3&coins=20'");
		shadowOf(TalkingDataGA.messageThread.getLooper()).idle();
		AnalyticsServer.refuse = false;
		assertEquals(0, AnalyticsServer.uploads.size());

		phone.waitMs(11000);
		shadowOf(TalkingDataGA.messageThread.getLooper()).idle();
		List<JSONObject> custom = AnalyticsServer.events("custom");
		assertEquals(1, custom.size());
		assertEquals("level_up", custom.get(0).getString("id"));
		assertEquals("{\"level\":\"3\",\"coins\":\"20\"}", custom.get(0).getJSONObject("data").toString());
		assertEquals(1, AnalyticsServer.events("install").size());
		assertEquals(1, AnalyticsServer.uploads.size());
	}
}
