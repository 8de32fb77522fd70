package com.fentenix.oneclickpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fentenix.pay.mobile.iapppaysecservice.pay.PayResultHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;
import stubs.OneClickServer;
import stubs.PayCenterServer;
import stubs.Phone;

/**
 * One-click card pay as the game runs it: the store launcher's user logs in, charges, and picks
 * pay type 21 on the pay centre's page (the pay account activated).
 */
@RunWith(RobolectricTestRunner.class)
public class OneClickPayTest {
	private static final String PAID = "你已成功购买商品，本次支付金额为6元，感谢您的支持！";
	private final Phone phone = new Phone();

	@Before
	public void noBoundCardAndUnpaid() {
		OneClickServer.unbind();
		OneClickServer.paid(false);
	}

	private void run(String... lines) throws Exception {
		for (String line : lines) {
			phone.exec(line);
		}
	}

	/** Logs in on the store launcher and opens the pay page for a charge of 6 yuan. */
	private void payPage() throws Exception {
		AccountServer.account("amy", "secret1", "", "");
		PayCenterServer.active(true);
		phone.launch("com.privirix.imd.selrovan.MainActivity");
		run("activity login", "type et_username amy", "type et_password secret1", "tap tv_login", "wait 1500", "activity charge C1 6 60");
		until("请选择支付方式:");
	}

	private void until(String text) throws Exception {
		for (int i = 0; i < 300 && !phone.texts().contains(text); i++) {
			phone.waitMs(20);
		}
		assertTrue(phone.texts().toString(), phone.texts().contains(text));
	}

	private String top() {
		return phone.top().getClass().getSimpleName();
	}

	/** The pay centre suggests setting the account, then takes the payment as paid and closes: the game is back on top. */
	private void assertPaid() throws Exception {
		until("下次设置");
		run("tap 下次设置");
		for (int i = 0; i < 300 && !top().equals("MainActivity"); i++) {
			phone.waitMs(20);
		}
		assertEquals(PAID, ShadowToast.getTextOfLatestToast());
		assertEquals("MainActivity", top());
		JSONObject payment = PayCenterServer.payments.get(PayCenterServer.payments.size() - 1);
		assertEquals(21, payment.getInt("payType"));
	}

	/** Back on the pay page with the channel's message. */
	private void assertOnPayPage(String message) throws Exception {
		until("请选择支付方式:");
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBoundYpCardPaysAfterTheConfirmation() throws Exception {
		OneClickServer.bind("YP", "4000123412341234", "13800138000", true);
		OneClickServer.paid(true);
		payPage();
		run("tap 一键支付");
		until("确认使用尾号为1234的银行卡支付  6.00 元?");
		run("tap 确定");
		assertPaid();
	}

	@Test
	public void aBoundLlCardPaysThroughTheCardSdkWithTheSmsCode() throws Exception {
		OneClickServer.bind("LL", "6222020200112233445", "13800138000", false);
		OneClickServer.paid(true);
		payPage();
		run("tap 一键支付");
		until("获取验证码");
		run("tap 获取验证码", "wait 500");
		run("type 请输入短信验证码 " + OneClickServer.code("13800138000"), "tap 确定");
		assertPaid();
		JSONObject order = OneClickServer.sdkOrders.get(0);
		assertEquals("金币 60", order.getString("name_goods"));
		assertEquals("6.00", order.getString("money_order"));
	}

	@Test
	public void aNewCreditCardGoesToTheYpScreen() throws Exception {
		OneClickServer.paid(true);
		payPage();
		run("tap 一键支付");
		until("下一步");
		run("type 请输入银行卡号 4000123412341234", "tap 下一步");
		until("确认支付");
		assertEquals("YPUnbindCardActivity", top());
		for (String text : new String[] { "支付金额：6.00元", "招商银行信用卡", "4000********234" }) {
			assertTrue(text, phone.texts().contains(text));
		}
		run("type 银行预留手机号 13800138000", "tap validateTextView", "tap 年+", "tap 确定", "tap cvv2_id", "tap 1", "tap 2", "tap 3", "tap 确定",
				"tap protocolCheckBox", "tap 确认支付");
		assertPaid();
	}

	@Test
	public void aNewDebitCardGoesToTheLlScreenWhereAWrongSmsCodeCanBeRetyped() throws Exception {
		OneClickServer.paid(true);
		payPage();
		run("tap 一键支付");
		until("下一步");
		run("type 请输入银行卡号 6222020200112233445", "tap 下一步");
		until("确认支付");
		assertEquals("LLUnbindCardActivity", top());
		assertTrue(phone.texts().contains("工商银行储蓄卡"));
		run("type 身份证号码 11010519491231002X", "type 银行预留手机号 13800138000", "tap 获取验证码", "wait 500", "type smsCode 000000",
				"tap protocolCheckBox", "tap 确认支付", "wait 500");
		assertEquals("短信验证码错误，请检查", ShadowToast.getTextOfLatestToast());
		assertEquals("LLUnbindCardActivity", top());
		run("type smsCode " + OneClickServer.code("13800138000"), "tap 确认支付");
		assertPaid();
	}

	@Test
	public void theAgreementOpensFromBothCardScreens() throws Exception {
		payPage();
		for (String cardNo : new String[] { "4000123412341234", "6222020200112233445" }) {
			run("tap 一键支付");
			until("下一步");
			run("type 请输入银行卡号 " + cardNo, "tap 下一步");
			until("确认支付");
			run("tap agree");
			assertEquals("AgreementActivity", top());
			WebView page = (WebView) phone.find("wv");
			assertEquals("file:///android_asset/oneclickpay_agreement.html", shadowOf(page).getLastLoadedUrl());
			phone.app().getAssets().open("oneclickpay_agreement.html").close();
			run("tap close_protel", "back", "tap 确定");
			assertOnPayPage("已取消");
		}
	}

	@Test
	public void cancellingAtEachStepReturnsToThePayPage() throws Exception {
		OneClickServer.bind("YP", "4000123412341234", "13800138000", true);
		payPage();
		run("tap 一键支付");
		until("确认使用尾号为1234的银行卡支付  6.00 元?");
		run("back");
		assertTrue(phone.texts().contains("确认使用尾号为1234的银行卡支付  6.00 元?"));
		run("tap 取消");
		assertOnPayPage("已取消");
		assertEquals(String.valueOf(PayUtil.ONEKEY_PAY_CANCEL), PayResultHelper.payTypeInfo);

		OneClickServer.bind("LL", "6222020200112233445", "13800138000", false);
		run("tap 一键支付");
		until("获取验证码");
		run("tap 取消");
		assertOnPayPage("已取消");

		OneClickServer.bind("YP", "4000123412341234", "13800138000", false);
		run("tap 一键支付");
		until("一键支付提示");
		assertTrue(phone.texts().contains("银行未确认扣款，支付未成功"));
		run("tap 确定");
		assertOnPayPage("银行未确认扣款，支付未成功");
		assertEquals("-1", PayResultHelper.payTypeInfo);
	}

	@Test
	public void newCardStepsCancelAndARefusedCardStaysOnItsScreen() throws Exception {
		payPage();
		run("tap 一键支付");
		until("下一步");
		run("type 请输入银行卡号 3000123412341234", "tap 下一步", "wait 500");
		assertEquals("暂不支持该银行卡，请换卡重试", ShadowToast.getTextOfLatestToast());
		assertEquals("InputCardActivity", top());
		run("back");
		assertOnPayPage("已取消");

		run("tap 一键支付");
		until("下一步");
		run("type 请输入银行卡号 4000123412341234", "tap 下一步");
		until("确认支付");
		run("back", "tap 取消");
		assertEquals("YPUnbindCardActivity", top());
		run("back", "tap 确定");
		assertOnPayPage("已取消");
	}
}
