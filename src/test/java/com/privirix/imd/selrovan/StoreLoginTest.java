package com.privirix.imd.selrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;
import stubs.Phone;

/** The store launcher's login jobs: Unity calls login() and isLogin(uid), the user works the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StoreLoginTest {
	private Phone phone;

	@Before
	public void launch() throws Exception {
		phone = new Phone();
		phone.launch("com.privirix.imd.selrovan.MainActivity");
		UnityPlayer.messages.clear();
	}

	private void run(String... lines) throws Exception {
		for (String line : lines) {
			phone.exec(line);
		}
	}

	private String last() {
		return UnityPlayer.messages.isEmpty() ? null : UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
	}

	private String top() {
		return phone.top().getClass().getSimpleName();
	}

	@Test
	public void passwordLoginSendsTheAccountAndAWrongPasswordIsRefused() throws Exception {
		AccountServer.account("amy", "secret1", "", "");
		run("activity login", "type et_username amy", "type et_password wrong12", "tap tv_login", "wait 1500");
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("appchinasdk OnLogout ", last());
		assertEquals("MainActivity", top());

		run("activity login", "type et_username amy", "type et_password secret1", "tap tv_login", "wait 1500");
		assertTrue(last(), last().matches("3rd_sdk OnLoginResult uid=\\d+&token=\\w+&nick=amy"));
		assertEquals("MainActivity", top());
	}

	@Test
	public void quickGameAccountLogsInAgainWithItsTicketAndIsLoginChecksTheUid() throws Exception {
		run("activity login", "tap rl_btn_fast", "wait 3000");
		String first = last();
		assertTrue(first, first.matches("3rd_sdk OnLoginResult uid=\\d+&token=\\w+&nick=yyh\\d+"));
		String uid = first.replaceAll(".*uid=(\\d+).*", "$1");

		UnityPlayer.messages.clear();
		run("activity login", "wait 5000");
		assertEquals(first, last());
		run("activity isLogin " + uid);
		assertEquals(first, last());
		run("activity isLogin 1");
		assertEquals("appchinasdk OnLogout ", last());
	}

	@Test
	public void registerThenBindThePhoneWithItsCode() throws Exception {
		run("activity login", "tap tv_register", "type et_normal_register_username bob", "type et_normal_register_psw bobpass1",
				"tap cb_bind_cell_phone", "tap tv_normal_register_login", "wait 1500");
		assertNull(last());
		run("type et_normal_register_login_bind_phone_cell_num 13700002222",
				"tap tv_btn_normal_register_login_bind_phone_get_captcha", "wait 1500");
		run("type et_normal_register_login_bind_phone_captcha " + AccountServer.code("13700002222"),
				"tap tv_btn_normal_register_login_bind_phone", "wait 1500");
		assertTrue(last(), last().contains("&nick=bob"));

		UnityPlayer.messages.clear();
		run("call com.selrovan.usersdk.AccountManager.zleanUserTicket 1989", "activity login", "type et_username 13700002222", "type et_password bobpass1", "tap tv_login", "wait 1500");
		assertTrue(last(), last().contains("&nick=bob"));
	}

	@Test
	public void phoneRegistrationWithTheOwnNumberOrWithACode() throws Exception {
		run("activity login", "tap tv_cell_register", "wait 1500");
		assertTrue(phone.texts().toString(), phone.texts().get(1).startsWith("您的手机号已注册，密码是"));
		run("tap tv_cell_auto_login", "wait 1500");
		assertTrue(last(), last().contains("&nick=13800138000"));

		run("call com.selrovan.usersdk.AccountManager.zleanUserTicket 1989", "activity login", "tap tv_btn_tip",
				"type et_cell_un_auto 13500005555", "tap tv_cell_un_auto_captcha", "wait 1500");
		run("type et_cell_un_auto_captcha " + AccountServer.code("13500005555"), "type et_cell_un_auto_psw phonepw1",
				"tap tv_btn_cell_unauto_register_login", "wait 2500");
		assertTrue(last(), last().contains("&nick=13500005555"));
	}

	@Test
	public void forgottenPasswordIsResetByPhoneCodeOrMailedLink() throws Exception {
		AccountServer.account("cat", "oldpass1", "13600003333", "");
		AccountServer.account("dan", "oldpass2", "", "dan@mail.example");
		run("activity login", "tap tv_footer_tip", "type et_reset_psw_login_info cat", "tap tv_btn_rl_reset_psw_phone_btn_right", "wait 1500",
				"tap tv_btn_reset_psw_phone_captcha_get_captcha", "wait 1500");
		run("type et_reset_psw_phone_captcha " + AccountServer.code("13600003333"), "type et_reset_psw_phone_captcha_new_psw newpass1",
				"tap tv_btn_rl_reset_psw_phone_btn_right", "wait 1500");
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		run("tap tv_btn_rl_reset_psw_phone_btn_left", "type et_reset_psw_login_info dan", "tap tv_btn_rl_reset_psw_phone_btn_right", "wait 1500",
				"tap tv_btn_rl_reset_psw_phone_btn_right", "wait 1500");
		assertEquals("发送成功，请查收邮箱!", ShadowToast.getTextOfLatestToast());
		assertTrue(AccountServer.code("dan@mail.example") != null);

		run("back", "type et_username cat", "type et_password newpass1", "tap tv_login", "wait 1500");
		assertTrue(last(), last().contains("&nick=cat"));
	}

	@Test
	public void thirdPartyLoginsGoThroughTheirSignInServices() throws Exception {
		String[] buttons = {"rl_btn_weibo", "rl_btn_qq", "rl_btn_renren"};
		String[] nicks = {"weibo", "qq", "renren"};
		for (int i = 0; i < buttons.length; i++) {
			run("activity login", "tap " + buttons[i], "wait 3000");
			assertTrue(last(), last().matches(".*&nick=" + nicks[i] + "\\d+"));
			run("call com.selrovan.usersdk.AccountManager.zleanUserTicket 1989");
		}
	}

	@Test
	public void companionAppGateStaysUntilTheAppIsInstalled() throws Exception {
		assertTrue(phone.texts().contains("安装"));
		run("back");
		assertTrue(phone.texts().contains("安装"));
		run("install com.yingyonghui.market", "launch com.privirix.imd.selrovan.MainActivity");
		assertTrue(phone.texts().toString(), !phone.texts().contains("安装"));
	}
}
