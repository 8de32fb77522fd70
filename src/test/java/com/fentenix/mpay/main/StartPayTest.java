package com.fentenix.mpay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
	public void aPayStartedWhileLoadingWaitsThenOpensThePayPageAndUploadsTheDebugLog() throws Exception {
		File sdLog = new File(Environment.getExternalStorageDirectory(), "fentenix/outdebuginfo.log");
		new File(Environment.getExternalStorageDirectory(), "fentenix/outdebug").mkdirs();
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		SDKApi.init(phone.top(), 2, "12345");
		Bundle meta = phone.app().getPackageManager().getApplicationInfo(phone.app().getPackageName(), PackageManager.GET_META_DATA).metaData;
		PayRequest pr = new PayRequest();
		pr.addParam("notifyurl", meta.get("SELROVAN_NOTIFYURL").toString());
		pr.addParam("quantity", 1);
		pr.addParam("price", 600);
		pr.addParam("exorderno", "20240101-0007");
		pr.addParam("cpprivateinfo", "60gold");
		pr.addParam("appid", meta.get("SELROVAN_PAYID").toString());
		pr.addParam("waresid", 1);
		String paramUrl = pr.genSignedUrlParamString(meta.get("SELROVAN_PAYKEY").toString());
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
		assertEquals(2, sdk.state);
		assertEquals("com.fentenix.mpay.ifmgr.PayManagerActivity", phone.top().getClass().getName());
		assertEquals(paramUrl, sdk.mParamUrl);
		assertEquals(callback, sdk.m_iAppCallbackListener);
		assertFalse(sdk.isFirstEntry);
		for (int i = 0; i < 100 && MpayServer.logs.isEmpty(); i++) {
			phone.waitMs(20);
		}
		String log = MpayServer.logs.get(0);
		assertTrue(log, log.matches("[0-9a-f]{32}#[0-9a-f]{32}#[0-9a-f]{32}#0#\\+{7}@@.*########call startpay success@@.*"));
		assertTrue(new String(Files.readAllBytes(sdLog.toPath()), "UTF-8").contains("---########call startpay success"));
	}
}
