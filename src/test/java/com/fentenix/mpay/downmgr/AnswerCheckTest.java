package com.fentenix.mpay.downmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.message.SDKQueryMsgRequest;
import com.fentenix.mpay.message.SDKQueryMsgResponse;
import com.fentenix.mpay.message.YeepayManager;
import com.fentenix.mpay.secmgr.DesProxy;
import com.fentenix.mpay.tools.Constants;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.MpayServer;
import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class AnswerCheckTest {

	@Test
	public void aQueryAnswerWithAnotherBodySignAndAZipWithAnotherMd5AreRefused() throws Exception {
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.fentenix.mpay.ifmgr.SDKApi.init 2 12345");
		for (int i = 0; i < 300 && MpayServer.queries.isEmpty(); i++) {
			phone.waitMs(20);
		}
		phone.waitMs(500);
		MpayServer.publish("1.0.1", 0);
		SDKQueryMsgRequest req = new SDKQueryMsgRequest();
		req.seq = 6;
		req.platformid = "fentenix";
		req.version = "1.0.0";
		SDKQueryMsgResponse rsp = YeepayManager.getInstance().sdkQuery(phone.app(), req);
		assertNotNull(rsp);
		assertEquals("1.0.1", DesProxy.decLocParam(rsp.version, rsp.seq + 1));
		MpayServer.tamper = true;
		assertNull(YeepayManager.getInstance().sdkQuery(phone.app(), req));
		MpayServer.tamper = false;

		String url = DesProxy.decLocParam(rsp.gprsurl, 7) + "&" + DesProxy.decLocParam(rsp.wifiurl, 7);
		int size = Integer.parseInt(DesProxy.decLocParam(rsp.filesize, 7));
		int result = HttpDownload.getInstance().download(SdkMain.getInstance().appContext, url, size,
				"0123456789abcdef0123456789abcdef", 0, null);
		assertEquals(1010, result);
		String dir = Constants.SD_PATH + ".baidu_proxy/fentenix/";
		assertFalse(new File(dir + "fentenix_1.0.1_0.zip.tmp").exists());
		assertFalse(new File(dir + "fentenix_1.0.1_0.zip").exists());
		assertEquals("1.0.0", HttpDownload.getDownloadedSDKInfo(0).version);
	}
}
