package com.fentenix.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;
import stubs.PayCenterServer;
import stubs.Phone;

/**
 * The pay account as the pay centre reaches it: one-click pay (type 21) wants a login, which takes
 * the cached token while it is good, else the login page; then the account manager binds a mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAccountTest {
	private static final long DAY = 24L * 3600 * 1000;
	private final Phone phone = new Phone();

	/** The store launcher (logged in first) charges an order and the user taps one-click pay, which asks for a login. */
	private void login(String order) throws Exception {
		if (phone.stack.isEmpty()) {
			AccountServer.account(order, "secret1", "", "");
			phone.launch("com.privirix.imd.selrovan.MainActivity");
			for (String line : new String[] { "activity login", "type et_username " + order, "type et_password secret1", "tap tv_login", "wait 1500" }) {
				phone.exec(line);
			}
		}
		phone.exec("activity charge " + order + " 6 gem60");
		until("一键支付");
		phone.tap("一键支付");
		assertEquals("为了您的账户安全,请先登录", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 100 && !phone.texts().contains("账户登录") && !phone.texts().contains("账户管理"); i++) {
			phone.waitMs(20);
		}
	}

	private void until(String text) throws Exception {
		for (int i = 0; i < 500 && !phone.texts().contains(text); i++) {
			phone.waitMs(20);
		}
		assertTrue(phone.texts().toString(), phone.texts().contains(text));
	}

	private void loginPage(String user, String password) throws Exception {
		phone.type("请输入账户名称", user);
		phone.type("请输入账户密码", password);
		phone.tap("登录账户");
		until("账户管理");
	}

	private void toast(String text) throws Exception {
		for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
			phone.waitMs(20);
		}
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theLoginPageChecksItsFieldsAndTheAccountManagerBindsAMobile() throws Exception {
		PayCenterServer.account("payer1", "pass123", "");
		login("A1");
		phone.tap("登录账户");
		toast("请输入账户名称");
		phone.type("请输入账户名称", "payer1");
		phone.tap("登录账户");
		toast("账户密码不能为空");
		phone.type("请输入账户密码", "wrong");
		phone.tap("登录账户");
		toast("账户名称或密码错误");
		phone.type("wrong", "pass123");
		phone.tap("登录账户");
		until("当前账户payer1未绑定手机号码，请绑定!");
		phone.tap("绑定手机");
		phone.type("请输入手机号码", "12345");
		phone.tap("确定");
		toast("绑定失败！");
		phone.tap("绑定手机");
		phone.type("请输入手机号码", "13900003333");
		phone.tap("确定");
		toast("绑定成功！13900003333");
		phone.tap("取消");
		assertFalse(phone.texts().contains("账户管理"));
	}

	@Test
	public void theCachedTokenLogsInAgainForSevenDays() throws Exception {
		PayCenterServer.account("payer2", "pass123", "13900004444");
		login("A2");
		loginPage("payer2", "pass123");
		age(6 * DAY);
		login("A3");
		assertTrue(phone.texts().contains("payer2账户绑定的手机号码为：13900004444 其他功能，敬请期待！"));
		age(8 * DAY);
		login("A4");
		assertTrue(phone.texts().contains("账户登录"));
	}

	/** Makes the cached login as old as given. */
	private void age(long ms) {
		AccountCacheHelper cache = AccountCacheHelper.getInstance();
		((AccountBean) cache.getAcccountList(phone.top()).get(0)).setTimemillions(String.valueOf(System.currentTimeMillis() - ms));
		cache.save(phone.top());
	}

	@Test
	public void aCacheFromAnotherSimIsWipedAndTheLoginPageShows() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		PayCenterServer.account("payer3", "pass123", "");
		login("A5");
		loginPage("payer3", "pass123");
		File cache = new File(phone.app().getFilesDir(), ".openid_game");
		assertTrue(cache.exists());
		TelephonyManager tm = (TelephonyManager) phone.app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460030000000001");
		login("A6");
		assertTrue(phone.texts().contains("账户登录"));
		assertFalse(cache.exists());
	}
}
