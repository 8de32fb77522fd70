package com.privirix.DataAnalyze;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.AnalyticsServer;
import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataAnalyzeTest {

	@Test
	public void recordEventOnAFreshLauncherBecomesACustomEvent() throws Exception {
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.privirix.CommonNativeCall.eval RecordEvent '{\"eventID\":\"boss\",\"level\":\"3\"}'");
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.onKill");
		shadowOf(TalkingDataGA.messageThread.getLooper()).idle();

		List<JSONObject> custom = AnalyticsServer.events("custom");
		assertEquals(1, custom.size());
		assertEquals("boss", custom.get(0).getString("id"));
		assertEquals("3", custom.get(0).getJSONObject("data").getString("level"));
	}
}
