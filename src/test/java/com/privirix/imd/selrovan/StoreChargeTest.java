package com.privirix.imd.selrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentenix.mpay.main.SdkMain;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AccountServer;
import stubs.MpayServer;
import stubs.Phone;

/** The store launcher's pay jobs: onCreate starts the pay SDK, Unity's charge(order, amount, gold) pays while logged in. */
@RunWith(RobolectricTestRunner.class)
public class StoreChargeTest {

	@Test
	public void chargeWhileLoggedInOpensThePayPageWithTheSignedOrder() throws Exception {
		Phone phone = new Phone();
		phone.exec("install com.yingyonghui.market");
		phone.launch("com.privirix.imd.selrovan.MainActivity");
		phone.exec("wait 2000");
		assertEquals("10086", MpayServer.queries.get(0).getString("appid"));
		phone.exec("activity charge 20240101-0007 6 60gold");
		assertEquals("MainActivity", phone.top().getClass().getSimpleName());

		AccountServer.account("amy", "secret1", "", "");
		for (String line : new String[] {"activity login", "type et_username amy", "type et_password secret1", "tap tv_login", "wait 1500"}) {
			phone.exec(line);
		}
		phone.exec("activity charge 20240101-0007 6 60gold");
		phone.exec("wait 1000");
		assertEquals("PayManagerActivity", phone.top().getClass().getSimpleName());
		assertTrue(SdkMain.getInstance().mParamUrl.startsWith("appid=300000001&cpprivateinfo=60gold&exorderno=20240101-0007"
				+ "&notifyurl=http://gameserver.example/pay/notify&price=600&quantity=1&waresid=1&signvalue="));
		List<String> shown = phone.texts();
		assertTrue(shown.toString(), shown.contains("金币 60gold") && shown.contains("应付金额: 6元"));
	}
}
