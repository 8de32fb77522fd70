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
public class TDGAVirtualCurrencyTest {

	private static String values(JSONObject event, String... keys) {
		StringBuilder text = new StringBuilder();
		for (String key : keys) {
			text.append(event.opt(key)).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void itemsChargesAndRewardsCarryTheirValues() throws Exception {
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.init tdga-app-id gg");
		phone.exec("call com.tendcloud.tenddata.TDGAMission.onBegin castle");
		phone.exec("call com.tendcloud.tenddata.TDGAItem.onPurchase sword 2 30.0");
		phone.exec("call com.tendcloud.tenddata.TDGAItem.onUse potion 1");
		phone.exec("call com.tendcloud.tenddata.TDGAVirtualCurrency.onChargeRequest o1 gems60 6.0 CNY 60.0 alipay");
		phone.exec("call com.tendcloud.tenddata.TDGAVirtualCurrency.onChargeRequest o1 gems120 12.0 CNY 120.0 alipay");
		phone.exec("call com.tendcloud.tenddata.TDGAVirtualCurrency.onChargeSuccess o1");
		phone.exec("call com.tendcloud.tenddata.TDGAVirtualCurrency.onChargeSuccess o2");
		phone.exec("call com.tendcloud.tenddata.TDGAVirtualCurrency.onReward 5.0 login");
		phone.exec("call com.tendcloud.tenddata.TalkingDataGA.onKill");
		shadowOf(TalkingDataGA.messageThread.getLooper()).idle();

		assertEquals("castle sword 2 30", values(AnalyticsServer.events("item_purchase").get(0), "mission", "item", "number", "virtualPrice"));
		assertEquals("castle potion 1", values(AnalyticsServer.events("item_use").get(0), "mission", "item", "number"));
		List<JSONObject> charges = AnalyticsServer.events("charge");
		assertEquals(3, charges.size());
		String[] keys = {"order", "iap", "amount", "currency", "virtualAmount", "payment", "status"};
		assertEquals("o1 gems60 6 CNY 60 alipay REQUEST", values(charges.get(0), keys));
		assertEquals("o1 gems60 6 CNY 60 alipay SUCCESS", values(charges.get(1), keys));
		assertEquals("o2 null 0 null 0 null SUCCESS", values(charges.get(2), keys));
		assertEquals("castle 5 login", values(AnalyticsServer.events("reward").get(0), "mission", "virtualAmount", "reason"));
	}
}
