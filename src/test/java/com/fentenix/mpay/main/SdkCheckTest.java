package com.fentenix.mpay.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class SdkCheckTest {

	@Test
	public void aChangedPlugInFileOrPubZipIsReplacedOnTheNextStart() throws Exception {
		Phone phone = new Phone();
		start(phone);
		File jar = new File(SdkMain.getInstance().getSDKPath() + "main.jar");
		File pub = new File(Constants.SD_PATH + ".baidu_proxy/fentenix/fentenix_1.0.0_0.zip");
		byte[] jarBytes = Files.readAllBytes(jar.toPath());
		byte[] asset;
		try (InputStream in = phone.app().getAssets().open("fentenix_1.0.0_0.zip")) {
			asset = in.readAllBytes();
		}
		assertArrayEquals(asset, Files.readAllBytes(pub.toPath()));

		append(jar);
		assertEquals(1, SDKSec.getSDKState());
		start(phone);
		assertArrayEquals(jarBytes, Files.readAllBytes(jar.toPath()));
		assertEquals(0, SDKSec.getSDKState());

		append(pub);
		start(phone);
		assertArrayEquals(asset, Files.readAllBytes(pub.toPath()));
		assertEquals(0, SDKSec.getSDKState());
	}

	private static void append(File f) throws Exception {
		try (FileOutputStream out = new FileOutputStream(f, true)) {
			out.write(1);
		}
	}

	/** The launcher's start: init, then the loader and the update service run to their end. */
	private static void start(Phone phone) throws Exception {
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.fentenix.mpay.ifmgr.SDKApi.init 2 12345");
		for (int i = 0; i < 300 && (SdkMain.getInstance().state == 1 || phone.service("com.fentenix.mpay.downmgr.DownLoadService") == null); i++) {
			phone.waitMs(20);
		}
		for (int i = 0; i < 300 && phone.service("com.fentenix.mpay.downmgr.DownLoadService") != null; i++) {
			phone.waitMs(20);
		}
	}
}
