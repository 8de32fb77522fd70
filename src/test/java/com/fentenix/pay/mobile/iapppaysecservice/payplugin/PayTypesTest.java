package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;
import stubs.OperatorSms;
import stubs.PayCenterServer;
import stubs.Phone;
import stubs.WalletApp;
import stubs.WeChatApp;

/**
 * The pay centre's other pay types as the store launcher reaches them: Unity logs in and charges an
 * order, the user taps a pay type on the pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTypesTest {
	private final Phone phone = new Phone();

	/** The store launcher (logged in on the first order) charges an order: the pay page shows. */
	private void open(String order) throws Exception {
		if (phone.stack.isEmpty()) {
			AccountServer.account(order, "secret1", "", "");
			phone.launch("com.privirix.imd.selrovan.MainActivity");
			for (String line : new String[] { "activity login", "type et_username " + order, "type et_password secret1", "tap tv_login", "wait 1500" }) {
				phone.exec(line);
			}
		}
		phone.exec("activity charge " + order + " 6 gem60");
		until("请选择支付方式:");
	}

	private void until(String text) throws Exception {
		for (int i = 0; i < 500 && !phone.texts().contains(text); i++) {
			phone.waitMs(20);
		}
		assertTrue(phone.texts().toString(), phone.texts().contains(text));
	}

	private JSONObject lastPayment() {
		return PayCenterServer.payments.get(PayCenterServer.payments.size() - 1);
	}

	/** The billing side takes the payment; querying again ends the pay centre with 1001 to the store launcher. */
	private void paid() throws Exception {
		until("未查到支付结果，是否继续查询?");
		PayCenterServer.paid();
		phone.tap("确定");
		for (int i = 0; i < 200 && phone.top().getClass().getName().endsWith("PayManagerActivity"); i++) {
			phone.waitMs(20);
		}
		assertEquals("com.privirix.imd.selrovan.MainActivity", phone.top().getClass().getName());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("你已成功购买商品"));
	}

	@Test
	public void theWalletIsInstalledFromItsDownloadThenTakesTheOrder() throws Exception {
		open("W1");
		WalletApp.refuse(1);
		phone.tap("安全支付");
		assertTrue(phone.texts().contains("安装提示"));
		phone.tap("确定");
		until("很抱歉下载失败，请检查网络后重新下载");
		phone.tap("重新下载");
		for (int i = 0; i < 200 && phone.sentOut.isEmpty(); i++) {
			phone.waitMs(20);
		}
		phone.waitMs(500);
		assertEquals(1, phone.sentOut.size());
		assertEquals("application/vnd.android.package-archive", phone.sentOut.get(0).getType());
		assertEquals(65536, new java.io.File(phone.sentOut.get(0).getData().getPath()).length());

		phone.install(WalletApp.PACKAGE);
		WalletApp.cancel(true);
		phone.tap("安全支付");
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			phone.waitMs(20);
		}
		assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast());
		assertTrue(phone.texts().contains("请选择支付方式:"));
		WalletApp.cancel(false);
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY); // the amount still goes with a decimal point
		try {
			phone.tap("安全支付");
			paid();
		} finally {
			Locale.setDefault(locale);
		}
		Map<String, String> order = WalletApp.orders.get(WalletApp.orders.size() - 1);
		assertEquals("6.00", order.get("total_fee"));
		assertEquals(lastPayment().getString("orderId") + lastPayment().getString("feeId"), order.get("out_trade_no"));
		assertEquals("金币", order.get("subject"));
		assertFalse(order.get("partner").isEmpty());
		assertEquals(1, lastPayment().getInt("payType"));
		assertEquals("com.gardatec.android.app.PayActivity", phone.sentOut.get(phone.sentOut.size() - 1).getComponent().getClassName());
	}

	@Test
	public void weChatAnswersThroughTheAppsEntryActivity() throws Exception {
		open("X1");
		phone.tap("微信支付");
		assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
		phone.install("com.tencent.mm");
		phone.tap("微信支付");
		paid();
		assertEquals(29, lastPayment().getInt("payType"));
		assertEquals("WX" + lastPayment().getString("orderId"), WeChatApp.requests.get(0).getStringExtra("prepayId"));
		assertEquals("com.privirix.imd.selrovan", WeChatApp.requests.get(0).getStringExtra("package"));
	}

	@Test
	public void anSmsGoesToTheSimOperatorsChannelAndItsReplyCompletesThePayment() throws Exception {
		open("S1");
		phone.tap("短信支付");
		until("您将发送短信到:   1065801\n购买:   金币\n资费:   6 元,不含通信费");
		phone.tap("确定");
		paid();
		assertEquals(4, lastPayment().getInt("payType"));
	}

	@Test
	public void typeFiveTakesTheOperatorsSecondChannelAndWithoutAReplyOffersToSendAgain() throws Exception {
		TelephonyManager tm = (TelephonyManager) phone.app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		open("S2");
		phone.tap("话费短信");
		assertEquals("无SIM卡不能发送短信", ShadowToast.getTextOfLatestToast());
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSubscriberId("460019876543210");
		OperatorSms.silent(true);
		phone.tap("话费短信");
		until("您将发送短信到:   1065812\n购买:   金币\n资费:   6 元,不含通信费");
		phone.tap("确定");
		shadowOf(Looper.getMainLooper()).idleFor(21, TimeUnit.SECONDS);
		phone.settle();
		assertTrue(phone.texts().contains("抱歉! 短信暂未收到,是否继续发送短信?"));
		OperatorSms.silent(false);
		phone.tap("再次发送");
		paid();
		assertEquals(5, lastPayment().getInt("payType"));
	}

	@Test
	public void carrierAndStoreBillingPayThroughThePayServer() throws Exception {
		open("B1");
		phone.tap("运营商计费");
		until("下次设置");
		phone.tap("下次设置");
		until("未查到支付结果，是否继续查询?");
		assertEquals(9, lastPayment().getInt("payType"));
		assertEquals("金币 gem60", lastPayment().getString("description"));
		assertEquals("460001234567890", lastPayment().getString("imsi"));
		phone.tap("稍后查询");
		assertEquals("com.privirix.imd.selrovan.MainActivity", phone.top().getClass().getName());

		open("B2");
		phone.tap("聚合支付");
		paid();
		assertEquals(26, lastPayment().getInt("payType"));
		assertEquals("金币 gem60", lastPayment().getString("title"));
	}

	@Test
	public void aPaymentLeadsToSettingTheAccountAndTypeTwentyOneWantsALoginFirst() throws Exception {
		PayCenterServer.account("payer21", "pass21", "13900002121");
		open("L1");
		phone.tap("运营商计费");
		until("立即设置");
		phone.waitMs(1000);
		assertTrue("the result path waits for the answer: " + phone.texts(), phone.texts().contains("立即设置"));
		phone.tap("立即设置");
		phone.type("请输入账户名称", "payer21");
		phone.type("请输入账户密码", "pass21");
		phone.tap("登录账户");
		until("账户管理");
		phone.tap("取消");
		until("未查到支付结果，是否继续查询?");
		phone.tap("稍后查询");

		open("L2");
		phone.tap("一键支付");
		assertEquals("为了您的账户安全,请先登录", ShadowToast.getTextOfLatestToast());
		until("账户管理");
		assertTrue(phone.texts().contains("payer21账户绑定的手机号码为：13900002121 其他功能，敬请期待！"));
		phone.tap("取消");
		phone.tap("一键支付");
		assertFalse(phone.texts().contains("账户登录"));
		assertFalse(phone.texts().contains("账户管理"));
	}
}
