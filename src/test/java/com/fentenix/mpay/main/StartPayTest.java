package com.fentenix.mpay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.tools.PayRequest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.MpayServer;
import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartPayTest {

	@Test
	public void chargeWaitsForTheLoadThenOpensThePayPageOrAlertsAndUploadsTheDebugLog() throws Exception {
		File sdLog = new File(Environment.getExternalStorageDirectory(), "fentenix/outdebuginfo.log");
		new File(Environment.getExternalStorageDirectory(), "fentenix/outdebug").mkdirs();
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		SDKApi.init(phone.top(), 2, "12345");
		PayRequest pr = new PayRequest();
		pr.addParam("exorderno", "20240101-0007");
		pr.addParam("price", 600);
		pr.addParam("appid", "300000001");
		pr.addParam("waresid", 1);
		String paramUrl = pr.genSignedUrlParamString("MTIzKzQ1Njc=");
		IPayResultCallback callback = (code, sign, extra) -> { };
		SDKApi.startPay(phone.top(), paramUrl, callback);
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());

		SdkMain sdk = SdkMain.getInstance();
		for (int i = 0; i < 300 && sdk.state == 1; i++) {
			phone.waitMs(20);
		}
		phone.waitMs(1000);
		assertFalse(wait.isShowing());
		assertEquals(paramUrl, sdk.mParamUrl);
		assertEquals(callback, sdk.m_iAppCallbackListener);
		if (sdk.state == 2) {
			assertEquals("com.fentenix.mpay.ifmgr.PayManagerActivity", phone.top().getClass().getName());
		} else {
			assertEquals(3, sdk.state);
			assertEquals("com.privirix.MainActivity", phone.top().getClass().getName());
			assertTrue(phone.texts().contains("jar包加载异常!"));
		}
		File appLog = new File(phone.app().getFilesDir(), "fentenix/indebuginfo.log");
		for (int i = 0; i < 100 && (MpayServer.logs.isEmpty() || appLog.exists()); i++) {
			phone.waitMs(20);
		}
		String log = MpayServer.logs.get(0);
		assertTrue(log, log.matches("[0-9a-f]{32}#[0-9a-f]{32}#[0-9a-f]{32}#(0#|1011#java.lang.ClassNotFoundException)[^@]*\\+{7}@@.*"));
		assertTrue(sdk.state == 2 || !appLog.exists());
		assertTrue(new String(Files.readAllBytes(sdLog.toPath()), "UTF-8").contains("---" + (sdk.state == 2 ? "########call startpay success" : "load jar failed")));
	}
}
