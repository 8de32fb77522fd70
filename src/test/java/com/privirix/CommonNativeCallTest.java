package com.privirix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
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

	private JSONObject answer(String method) throws Exception {
		String line = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
		String prefix = "QCCommonSDK " + method + " ";
		assertTrue(line, line.startsWith(prefix));
		return new JSONObject(line.substring(prefix.length()));
	}

	@Test
	public void callsWithNoChannelOfThatNameAreRefused() throws Exception {
		phone.exec("call com.privirix.CommonNativeCall.eval NativeAuth '{\"channel\":\"none\",\"account\":\"amy\"}'");
		JSONObject auth = answer("OnRecvAuthResult");
		assertEquals("-3", auth.getString("status"));
		assertEquals("Unsupport Channel", auth.getString("message"));
		assertEquals("amy", auth.getString("account"));

		phone.exec("call com.privirix.CommonNativeCall.eval NativeRegister '{\"channel\":\"none\"}'");
		assertEquals("-3", answer("OnRecvRegistResult").getString("status"));

		// A purchase of an unknown channel goes to the first sub-module (the pay SDK), not refused.
		phone.exec("call com.privirix.CommonNativeCall.eval NativePurchase '{\"channel\":\"none\",\"orderID\":\"G1\",\"price\":\"6\"}'");
		assertFalse(UnityPlayer.messages.toString().contains("OnRecvBuyIAPResult"));
	}

	@Test
	public void recordEventNeedsAnEventIdAndBadJsonIsAnEmptyRequest() throws Exception {
		phone.exec("call com.privirix.CommonNativeCall.eval RecordEvent '{\"level\":\"3\"}'");
		assertEquals(0, UnityPlayer.messages.size());
		phone.exec("call com.privirix.CommonNativeCall.eval NativeAuth 'not json'");
		assertEquals("{\"message\":\"Unsupport Channel\",\"status\":\"-3\"}", answer("OnRecvAuthResult").toString());
	}
}
