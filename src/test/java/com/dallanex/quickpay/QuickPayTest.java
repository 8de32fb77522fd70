package com.dallanex.quickpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.Phone;
import stubs.QuickPayServer;

@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {
	private static final String PAY = "call com.dallanex.quickpay.DallanexQuickPay.requestPayWithBind ";
	private Phone phone;

	@Before
	public void launch() throws Exception {
		phone = new Phone();
		phone.launch("com.privirix.MainActivity");
		QuickPayServer.order("T20240501001", "123.45", "金币礼包");
	}

	/** Runs a call that opens the SDK and returns the SDK's activity, finished or not. */
	private Activity open(String call) throws Exception {
		final Activity[] created = new Activity[1];
		Application.ActivityLifecycleCallbacks watch = new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle state) {
				created[0] = a;
			}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle state) {}
			public void onActivityDestroyed(Activity a) {}
		};
		phone.app().registerActivityLifecycleCallbacks(watch);
		phone.exec(call);
		phone.app().unregisterActivityLifecycleCallbacks(watch);
		return created[0];
	}

	private static void assertResult(Activity sdk, String code, String message) {
		assertEquals(88888, shadowOf(sdk).getResultCode());
		Intent data = shadowOf(sdk).getResultIntent();
		assertEquals(code, data.getStringExtra("umpResultCode"));
		assertEquals(message, data.getStringExtra("umpResultMessage"));
		assertTrue(sdk.isFinishing());
	}

	@Test
	public void badParametersFinishWith1002() throws Exception {
		assertResult(open(PAY + "12 cust01 0 null null 7"), "1002", "传入参数有误");
		assertResult(open("call com.dallanex.quickpay.DallanexQuickPay.requestSign M1001 cust01 0 null null null 8"), "1002", "传入参数有误");
		// the identity pattern is hidden (DallanexActivity:227): no identity code passes
		assertResult(open(PAY + "T20240501001 cust01 0 null identityCode=110101199001011234 7"), "1002", "传入参数有误");
		assertEquals("com.privirix.MainActivity", phone.top().getClass().getName());
	}

	@Test
	public void backOnTheInitPageOrItsFailureCancelsWith1001() throws Exception {
		String gateway = System.getProperty("dallanex.gateway.url");
		ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		try {
			System.setProperty("dallanex.gateway.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
			Activity sdk = open(PAY + "T20240501001 cust01 0 null null 7");
			phone.back();
			assertResult(sdk, "1001", "用户取消支付");
			silent.close();
			sdk = open(PAY + "T20240501002 cust01 0 null null 7");
			phone.waitMs(1000);
			assertEquals("网络连接失败，请稍后再试", ((TextView) phone.find("android:id/message")).getText().toString());
			phone.back();
			assertResult(sdk, "1001", "用户取消支付");
		} finally {
			silent.close();
			System.setProperty("dallanex.gateway.url", gateway);
		}
		// the gateway refuses a trade number it has no order for, and the user sees its message
		Activity unknown = open(PAY + "T20240501009 cust01 0 null null 7");
		phone.waitMs(1000);
		assertEquals("交易号不存在", ((TextView) phone.find("android:id/message")).getText().toString());
		phone.back();
		assertResult(unknown, "1001", "用户取消支付");
	}

	@Test
	public void initListsTheBanksAndTheCardFormStopsAtItsHiddenDrawable() throws Exception {
		DallanexActivity sdk = (DallanexActivity) open(PAY + "T20240501001 cust01 1 cmb mobileId=13800138000 7");
		phone.waitMs(500);
		Map<String, String> init = QuickPayServer.requests.get(QuickPayServer.requests.size() - 1);
		assertEquals("T20240501001", init.get("tradeNo"));
		assertEquals("CMB", init.get("bankCode"));
		assertEquals("860000000000001", init.get("imei"));
		assertEquals("QT20240501001", sdk.orderInfo.getOrderId());
		assertEquals("12345", sdk.orderInfo.getAmount());
		assertEquals("金币礼包", sdk.orderInfo.getGoodsName());
		assertEquals("招商银行", sdk.orderInfo.getBankName());
		assertEquals("T20240001", DallanexActivity.terminalId);
		phone.find("工商银行");
		assertFalse(phone.texts().contains("建设银行"));

		View list = sdk.getPageManager().getCurrentView();
		phone.tap("招商银行");
		assertEquals("0", sdk.payParam.getCardType());
		assertEquals("CMB", sdk.payParam.getBankBean().getBinBankId());
		assertEquals("1", QuickPayServer.requests.get(QuickPayServer.requests.size() - 1).get("P400001_notify_cust01_CMB_0"));
		// QuickPayCardView:1532 asks for a drawable by a hidden name, so the card form is never shown
		assertTrue(sdk.getPageManager().getCurrentView() == list);
		// MorePage's first answer is hidden and too short for its span: the "more" page isn't shown either
		phone.tap("5");
		assertTrue(sdk.getPageManager().getCurrentView() == list);
		assertFalse(sdk.isFinishing());
	}

	@Test
	public void headerBackAsksWhetherToCancelButItsButtonsHaveHiddenLabels() throws Exception {
		Activity sdk = open(PAY + "T20240501001 cust01 0 null null 7");
		phone.waitMs(500);
		phone.tap("4");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("是否取消当前操作？", shadowOf(dialog).getMessage().toString());
		View yes = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(View.GONE, yes.getVisibility());
		assertFalse(sdk.isFinishing());
		yes.performClick();
		ShadowLooper.idleMainLooper();
		assertResult(sdk, "1001", "用户取消支付");
		assertNotNull(phone.top());
	}
}
