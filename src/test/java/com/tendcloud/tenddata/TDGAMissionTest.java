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
public class TDGAMissionTest {

	@Test
	public void missionsCarryTheirDurationAndFailReason() throws Exception {
		Phone phone = new Phone();
		phone.exec("call com.tendcloud.tenddata.TDGAMission.onBegin early");
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.init tdga-app-id gg");
		phone.exec("call com.tendcloud.tenddata.TDGAMission.onBegin castle");
		phone.waitMs(3000);
		phone.exec("call com.tendcloud.tenddata.TDGAMission.onCompleted castle");
		phone.exec("call com.tendcloud.tenddata.TDGAMission.onBegin cave");
		phone.waitMs(1000);
		phone.exec("call com.tendcloud.tenddata.TDGAMission.onFailed cave 'out of arrows'");
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.onKill");
		shadowOf(TalkingDataGA.messageThread.getLooper()).idle();

		List<String> seen = new ArrayList<String>();
		for (JSONObject event : AnalyticsServer.events("mission")) {
			seen.add(event.getString("mission") + " " + event.getString("status") + " "
					+ event.getLong("duration") + " " + event.getString("reason"));
		}
		assertEquals("[castle START 0 , castle COMPLETED 3000 , cave START 0 , cave FAILED 1000 out of arrows]",
				seen.toString());
	}
}
