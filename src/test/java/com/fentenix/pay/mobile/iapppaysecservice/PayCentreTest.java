package com.fentenix.pay.mobile.iapppaysecservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLoader;
import com.fentenix.pay.mobile.iapppaysecservice.utils.AccountStore;
import com.fentenix.pay.mobile.iapppaysecservice.utils.LayoutConfig;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;
import stubs.PayCenterServer;
import stubs.Phone;
import stubs.WalletApp;

/**
 * The pay centre as the game runs it: Unity's NativePurchase on the gg launcher signs the order and
 * starts the pay SDK, whose plug-in prices it with the pay-server stand-in and shows the pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayCentreTest {
	private final Phone phone = new Phone();

	@After
	public void untamper() {
		PayCenterServer.tamper = false;
	}

	private void open(String orderId) throws Exception {
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.privirix.CommonNativeCall.eval NativePurchaseInit '{}'");
		UnityPlayer.messages.clear();
		phone.exec("call com.privirix.CommonNativeCall.eval NativePurchase '{\"channel\":\"mpay\",\"orderID\":\"" + orderId
				+ "\",\"purchaseID\":\"gem60\",\"price\":\"6\"}'");
		until("请选择支付方式:");
	}

	private void until(String text) throws Exception {
		for (int i = 0; i < 500 && !phone.texts().contains(text); i++) {
			phone.waitMs(20);
		}
		assertTrue(phone.texts().toString(), phone.texts().contains(text));
	}

	private JSONObject result() throws Exception {
		for (int i = 0; i < 500 && UnityPlayer.messages.isEmpty(); i++) {
			phone.waitMs(20);
		}
		String line = UnityPlayer.messages.get(0);
		assertTrue(line, line.startsWith("QCCommonSDK OnRecvBuyIAPResult "));
		return new JSONObject(line.substring("QCCommonSDK OnRecvBuyIAPResult ".length()));
	}

	/** The form from its card number to its button is on the screen as the page stands. */
	private void assertFormInView() {
		for (String name : new String[] { "请输入卡号", "确定" }) {
			View view = phone.find(name);
			Rect shown = new Rect();
			assertTrue(name, view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
		}
	}

	private JSONObject lastPayment() {
		return PayCenterServer.payments.get(PayCenterServer.payments.size() - 1);
	}

	/** Pays the newest payment at the stand-in and queries again: the game gets 1001. */
	private JSONObject paidResult() throws Exception {
		until("未查到支付结果，是否继续查询?");
		PayCenterServer.paid();
		phone.tap("确定");
		return result();
	}

	@Test
	public void thePayPageShowsTheOrderAsPricedAndBackCancels() throws Exception {
		PayCenterServer.balance(100);
		open("G-page");
		for (String text : new String[] { "支付方式", "金币 gem60", "应付金额: 6元", "余额:100应用豆", "应用豆兑换比例：1元=10应用豆.", "应用豆", "话费卡", "游戏点卡", "充值卡", "钱包" }) {
			assertTrue(text, phone.texts().contains(text));
		}
		phone.back();
		JSONObject result = result();
		assertEquals("1003", result.getString("status"));
		assertEquals("G-page", result.getString("orderID"));
		assertEquals("com.privirix.MainActivity", phone.top().getClass().getName());
	}

	@Test
	public void aTamperedAnswerIsRefusedAndFails() throws Exception {
		PayCenterServer.tamper = true;
		phone.launch("com.privirix.MainActivity");
		phone.exec("call com.privirix.CommonNativeCall.eval NativePurchaseInit '{}'");
		UnityPlayer.messages.clear();
		phone.exec("call com.privirix.CommonNativeCall.eval NativePurchase '{\"orderID\":\"G-tamper\",\"price\":\"6\"}'");
		until("您的订单信息已被非法篡改。");
		phone.tap("确定");
		assertEquals("1002", result().getString("status"));
	}

	@Test
	public void aFeeIsShownFirstCancelStaysAndConfirmPaysWithTheFeeUntilTheUserLeavesUnpaid() throws Exception {
		open("G-fee");
		phone.install(WalletApp.PACKAGE);
		int payments = PayCenterServer.payments.size();
		phone.tap("钱包");
		until("本次共需支付:6.12元,其中:\n  商品价格:6元\n  钱包收取手续费:0.12元.");
		phone.tap("取消");
		assertTrue(phone.texts().contains("请选择支付方式:"));
		assertEquals(payments, PayCenterServer.payments.size());
		phone.tap("钱包");
		phone.tap("确定");
		until("未查到支付结果，是否继续查询?");
		assertEquals(16, lastPayment().getInt("payType"));
		assertEquals(612, lastPayment().getInt("price"));
		phone.tap("确定");
		until("未查到支付结果，是否继续查询?");
		phone.tap("稍后查询");
		assertEquals("1002", result().getString("status"));
	}

	@Test
	public void coinPayTakesThePriceInCoinsFromTheBalance() throws Exception {
		PayCenterServer.balance(100);
		open("G-coins");
		phone.tap("应用豆");
		until("您将使用应用豆支付60个应用豆 （1元=10应用豆）,请确认.");
		phone.tap("确定");
		JSONObject result = paidResult();
		assertEquals(7, lastPayment().getInt("payType"));
		assertEquals(60, lastPayment().getInt("coins"));
		assertEquals("1001", result.getString("status"));
		assertTrue(result.getString("result").contains("\"exorderno\":\"G-coins\""));
		assertEquals(40, AccountStore.getInstance().getAmount());

		open("G-short");
		int payments = PayCenterServer.payments.size();
		phone.tap("应用豆");
		assertEquals("应用豆余额不足，请前往充值.", ShadowToast.getTextOfLatestToast());
		assertEquals(payments, PayCenterServer.payments.size());
		assertTrue(phone.texts().contains("请选择支付方式:"));
	}

	@Test
	public void thePhoneCardPageChecksTheCardAndPaysWithIt() throws Exception {
		open("G-card");
		phone.tap("话费卡");
		assertTrue(phone.texts().contains("话费卡支付"));
		assertFormInView();
		assertFalse(LayoutConfig.useAltLayout);
		phone.type("请输入卡号", "1234");
		phone.type("请输入卡密码", "11112222");
		int payments = PayCenterServer.payments.size();
		phone.tap("确定");
		assertEquals("卡号长度错误,请重新输入！", ShadowToast.getTextOfLatestToast());
		assertEquals(payments, PayCenterServer.payments.size());
		phone.type("1234", "12345678901");
		phone.tap("联通卡");
		phone.tap("确定");
		until("未查到支付结果，是否继续查询?");
		JSONObject card = lastPayment();
		assertEquals(2, card.getInt("payType"));
		assertEquals(1, card.getInt("cardType"));
		assertEquals("12345678901", card.getString("cardNo"));
		assertEquals("11112222", card.getString("cardPwd"));
		assertEquals(600, card.getInt("payPrice"));
		phone.tap("稍后查询");
		assertEquals("1002", result().getString("status"));
	}

	@Test
	public void aGameCardAboveThePriceLeavesTheRestAsCoins() throws Exception {
		PayCenterServer.balance(0);
		open("G-game");
		phone.tap("游戏点卡");
		assertTrue(phone.texts().contains("10元"));
		assertFormInView();
		phone.type("请输入卡号", "GC0001");
		phone.type("请输入卡密码", "PW0001");
		phone.tap("确定");
		until("总共扣除:10元,其中:\n  购买商品价格:6元\n  存入应用豆:4元（40个应用豆）\n是否进行支付？");
		phone.tap("确定");
		JSONObject result = paidResult();
		assertEquals(8, lastPayment().getInt("payType"));
		assertEquals(1000, lastPayment().getInt("payPrice"));
		assertEquals("1001", result.getString("status"));
		assertEquals(40, AccountStore.getInstance().getAmount());
	}

	@Test
	public void type18HasThePageToItselfAndBackReturnsToThePayPage() throws Exception {
		open("G-18");
		phone.tap("充值卡");
		assertTrue(phone.texts().contains("卡面额:"));
		assertFalse(phone.texts().contains("请选择支付方式:"));
		phone.back();
		assertTrue(phone.texts().contains("请选择支付方式:"));
		assertTrue(UnityPlayer.messages.isEmpty());
	}

	@Test
	@Config(qualifiers = "land")
	public void aLandscapeGameGetsTheAlternativeLayout() throws Exception {
		open("G-alt");
		phone.tap("话费卡");
		assertTrue(LayoutConfig.useAltLayout);
		View denoRow = phone.top().findViewById(ResourceLoader.getResourceId("pay_deno_row"));
		assertEquals(View.GONE, denoRow.getVisibility());
		phone.type("请输入卡号", "12345678901");
		phone.type("请输入卡密码", "11112222");
		phone.tap("确定");
		until("未查到支付结果，是否继续查询?");
		assertEquals("12345678901", lastPayment().getString("cardNo"));
	}

	@Test
	public void theStoreLaunchersChargeOpensThePayPageAfterLoginAndEndsPaid() throws Exception {
		AccountServer.account("amy", "secret1", "", "");
		PayCenterServer.balance(100);
		phone.launch("com.privirix.imd.selrovan.MainActivity");
		for (String line : new String[] { "activity login", "type et_username amy", "type et_password secret1", "tap tv_login", "wait 1500",
				"activity charge G-store 6 60" }) {
			phone.exec(line);
		}
		until("请选择支付方式:");
		assertTrue(phone.texts().contains("金币 60"));
		phone.tap("应用豆");
		phone.tap("确定");
		until("未查到支付结果，是否继续查询?");
		PayCenterServer.paid();
		phone.tap("确定");
		for (int i = 0; i < 500 && phone.top().getClass().getName().endsWith("PayManagerActivity"); i++) {
			phone.waitMs(20);
		}
		assertEquals("你已成功购买商品，本次支付金额为6元，感谢您的支持！", ShadowToast.getTextOfLatestToast());
		assertEquals("com.privirix.imd.selrovan.MainActivity", phone.top().getClass().getName());
	}
}
