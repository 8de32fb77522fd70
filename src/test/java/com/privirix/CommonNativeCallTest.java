package com.privirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Phone;

@RunWith(RobolectricTestRunner.class)
public class CommonNativeCallTest {
	private Phone phone;

	@Before
	public void launch() throws Exception {
		phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		UnityPlayer.messages.clear();
	}

	@Test
	public void callsWithNoChannelOfThatNameGoToTheFirst() throws Exception {
		// A purchase of an unknown channel goes to the first sub-module (the pay SDK), not refused.
		phone.exec("call com.privirix.CommonNativeCall.eval NativePurchase '{\"channel\":\"none\",\"orderID\":\"G1\",\"price\":\"6\"}'");
		assertFalse(UnityPlayer.messages.toString().contains("OnRecvBuyIAPResult"));
	}

	@Test
	public void recordEventNeedsAnEventIdAndBadJsonIsAnEmptyRequest() throws Exception {
		phone.exec("call com.privirix.CommonNativeCall.eval RecordEvent '{\"level\":\"3\"}'");
		assertEquals(0, UnityPlayer.messages.size());
		// The login channel (the account SDK) opens its screen for an auth with no arguments.
		phone.exec("call com.privirix.CommonNativeCall.eval NativeAuth 'not json'");
		assertEquals("YYHLoginActivity", phone.top().getClass().getSimpleName());
	}
}
