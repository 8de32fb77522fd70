package com.privirix.imd.selrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fentenix.mpay.main.SdkMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.MpayServer;
import stubs.Phone;

/**
 * The store launcher starts the pay SDK with its account app id; Unity's charge pays only while
 * logged in (the logged-in charge: PayCentreTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreChargeTest {

	@Test
	public void theLauncherStartsThePaySdkAndAChargeBeforeLoginOpensNothing() throws Exception {
		Phone phone = new Phone();
		phone.exec("install com.yingyonghui.market");
		phone.launch("com.privirix.imd.selrovan.MainActivity");
		phone.exec("wait 2000");
		assertEquals("10086", MpayServer.queries.get(0).getString("appid"));
		phone.exec("activity charge 20240101-0007 6 60gold");
		phone.exec("wait 1000");
		assertEquals("MainActivity", phone.top().getClass().getSimpleName());
		assertNull(SdkMain.getInstance().mParamUrl);
	}
}
