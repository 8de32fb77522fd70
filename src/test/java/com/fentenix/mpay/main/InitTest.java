package com.fentenix.mpay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.Constants;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.MpayServer;
import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

	@Test
	public void initInstallsTheAssetZipUnpacksChecksLoadsAndAsksForAnUpdate() throws Exception {
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.fentenix.mpay.ifmgr.SDKApi.init 2 12345");
		SdkMain sdk = SdkMain.getInstance();
		for (int i = 0; i < 300 && (sdk.state == 1 || MpayServer.queries.isEmpty()); i++) {
			phone.waitMs(20);
		}
		File pub = new File(Constants.SD_PATH + ".baidu_proxy/fentenix/fentenix_1.0.0_0.zip");
		assertTrue(pub.isFile());
		assertTrue(new File(sdk.getSDKPath() + "main.jar").isFile());
		assertEquals("1.0.0", SDKSec.getAppSdkVersion());
		assertEquals(0, SDKSec.getSDKState());
		assertEquals(2, sdk.state);
		assertEquals(Constants.MAIN_CLASS, sdk.m_IPayManager.getClass().getName());

		JSONObject q = MpayServer.queries.get(0);
		assertEquals("fentenix", q.getString("platformid"));
		assertEquals("1.0.0", q.getString("version"));
		assertEquals(0, q.getInt("type"));
		assertEquals("12345", q.getString("appid"));
		assertEquals("860000000000001", q.getString("imei"));
		for (int i = 0; i < 100 && phone.service("com.fentenix.mpay.downmgr.DownLoadService") != null; i++) {
			phone.waitMs(20);
		}
		assertNull(phone.service("com.fentenix.mpay.downmgr.DownLoadService"));
	}
}
