package com.fentenix.mpay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentenix.mpay.ifmgr.SDKApi;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartPayTimeoutTest {

	@Test
	public void aPayStartedWhileNothingLoadsAlertsAfterTwentySeconds() throws Exception {
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		SDKApi.startPay(phone.top(), "exorderno=1&signvalue=", (code, sign, extra) -> { });
		shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
		phone.settle();
		assertFalse(phone.texts().contains("jar包加载异常!"));
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		phone.settle();
		assertTrue(phone.texts().contains("jar包加载异常!"));
		assertEquals("com.privirix.MainActivity", phone.top().getClass().getName());
	}
}
