package com.privirix.Platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AccountServer;
import stubs.Phone;

/**
 * Unity's NativeAuth / NativeRegister on the gg launcher reach the account SDK's login screen;
 * NativePlatformInit sets the SDK up, NativeShowHomepage / NativeShowBBS open its account centre.
 */
@RunWith(RobolectricTestRunner.class)
public class SelrovanPlatformTest {

	private static JSONObject answer(String method) throws Exception {
		String line = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
		assertTrue(line, line.startsWith("QCCommonSDK " + method + " "));
		return new JSONObject(line.substring(("QCCommonSDK " + method + " ").length()));
	}

	/** Unity's NativeAuth, and the user logs in on the SDK's screen. */
	private static void auth(Phone phone, String user, String password) throws Exception {
		phone.exec("call com.privirix.CommonNativeCall.eval NativeAuth '{\"channel\":\"selrovan\"}'");
		phone.exec("type et_username " + user);
		phone.exec("type et_password " + password);
		phone.exec("tap tv_login");
		phone.exec("wait 1500");
	}

	@Test
	public void authAndRegisterAnswerWithTheAccountOrTheCancel() throws Exception {
		AccountServer.account("eve", "evepass1", "", "");
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		auth(phone, "eve", "evepass1");
		JSONObject auth = answer("OnRecvAuthResult");
		assertEquals("0", auth.getString("status"));
		assertEquals("eve", auth.getString("account"));
		assertEquals("selrovan", auth.getString("3rdplatform"));
		assertTrue(auth.getString("token").length() > 0);

		phone.exec("call com.selrovan.usersdk.AccountManager.zleanUserTicket 1989");
		phone.exec("call com.privirix.CommonNativeCall.eval NativeRegister '{\"channel\":\"selrovan\"}'");
		phone.exec("back");
		JSONObject cancelled = answer("OnRecvRegistResult");
		assertEquals("100", cancelled.getString("status"));
		assertEquals("com.privirix.MainActivity", phone.top().getClass().getName());

		phone.exec("call com.privirix.CommonNativeCall.eval NativeRegister '{\"channel\":\"selrovan\"}'");
		phone.exec("tap tv_register");
		phone.exec("type et_normal_register_username fay");
		phone.exec("type et_normal_register_psw faypass1");
		phone.exec("tap tv_normal_register_login");
		phone.exec("wait 1500");
		JSONObject reg = answer("OnRecvRegistResult");
		assertEquals("0", reg.getString("status"));
		assertEquals("fay", reg.getString("account"));
	}

	@Test
	public void initAnswersBehindTheGateAndTheCentreTellsUnityOfTheLogout() throws Exception {
		AccountServer.account("gil", "gilpass1", "", "");
		Phone phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.privirix.CommonNativeCall.eval NativePlatformInit '{}'");
		assertEquals("0", answer("OnRecvInitResult").getString("status"));
		assertTrue(phone.texts().toString(), phone.texts().contains("安装"));

		phone.exec("install com.yingyonghui.market");
		phone.launch("com.privirix.MainActivity");
		auth(phone, "gil", "gilpass1");
		assertEquals("gil", answer("OnRecvAuthResult").getString("account"));

		phone.exec("call com.privirix.CommonNativeCall.eval NativeShowHomepage '{}'");
		assertEquals("com.selrovan.usersdk.YYHAccountCenter", phone.top().getClass().getName());
		phone.exec("back");
		phone.exec("call com.privirix.CommonNativeCall.eval NativeShowBBS '{}'");
		phone.exec("wait 1000");
		phone.exec("tap 注销");
		phone.exec("tap yyh_center_btn_cancellation");
		assertEquals("0", answer("OnRecvLogout").getString("status"));
		assertEquals("com.privirix.MainActivity", phone.top().getClass().getName());
	}
}
