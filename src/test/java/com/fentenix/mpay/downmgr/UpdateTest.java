package com.fentenix.mpay.downmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.Constants;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.MpayServer;
import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private static final String SERVICE = "com.fentenix.mpay.downmgr.DownLoadService";

	@Test
	public void aNewerVersionIsDownloadedOverHttpsWithResumeAndUsedOnTheNextStart() throws Exception {
		MpayServer.publish("1.0.1", 0);
		MpayServer.plain = true;
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.fentenix.mpay.ifmgr.SDKApi.init 2 12345");
		awaitStop(phone);
		assertTrue(MpayServer.ranges.isEmpty());

		MpayServer.plain = false;
		MpayServer.dropNextAfter = 100;
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.fentenix.mpay.ifmgr.SDKApi.init 2 12345");
		awaitStop(phone);
		assertEquals(Arrays.asList("bytes=0-" + (zipLength() - 1), "bytes=100-" + (zipLength() - 1)), MpayServer.ranges);
		String dir = Constants.SD_PATH + ".baidu_proxy/fentenix/";
		assertTrue(new File(dir + "fentenix_1.0.1_0.zip").isFile());
		assertFalse(new File(dir + "fentenix_1.0.1_0.zip.tmp").exists());
		assertFalse(new File(dir + "fentenix_1.0.0_0.zip").exists());
		assertEquals("1.0.1", HttpDownload.getDownloadedSDKInfo(0).version);
		assertEquals("1.0.0", SDKSec.getAppSdkVersion());

		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.fentenix.mpay.ifmgr.SDKApi.init 2 12345");
		awaitStop(phone);
		assertEquals("1.0.1", SDKSec.getAppSdkVersion());
		assertEquals(0, SDKSec.getSDKState());
		assertEquals(2, MpayServer.ranges.size());
	}

	private static int zipLength() throws Exception {
		return (int) new File(Constants.SD_PATH + ".baidu_proxy/fentenix/fentenix_1.0.1_0.zip").length();
	}

	/** Lets the loader and the update service run until the service has stopped itself. */
	private static void awaitStop(Phone phone) throws Exception {
		for (int i = 0; i < 100 && phone.service(SERVICE) == null; i++) {
			phone.waitMs(20);
		}
		for (int i = 0; i < 600 && phone.service(SERVICE) != null; i++) {
			phone.waitMs(20);
		}
	}
}
