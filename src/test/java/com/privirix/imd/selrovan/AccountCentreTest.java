package com.privirix.imd.selrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selrovan.usersdk.AccountManager;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.AccountServer;
import stubs.GuideServer;
import stubs.PayRecordServer;
import stubs.Phone;
import stubs.StubServer;

/** The account centre, its tool bar and the notices, on the store launcher after a login. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
	private Phone phone;

	@Before
	public void launch() throws Exception {
		phone = new Phone();
		phone.launch("com.privirix.imd.selrovan.MainActivity");
		run("install com.yingyonghui.market", "launch com.privirix.imd.selrovan.MainActivity");
		UnityPlayer.messages.clear();
	}

	private void run(String... lines) throws Exception {
		for (String line : lines) {
			phone.exec(line);
		}
	}

	/** Logs a user in (one with a phone counts as activated). */
	private void login(String name, String phoneNumber) throws Exception {
		AccountServer.account(name, "secret1", phoneNumber, "");
		run("activity login", "type et_username " + name, "type et_password secret1", "tap tv_login", "wait 2000");
		UnityPlayer.messages.clear();
	}

	/** Logs a user in and opens the centre as the game does. */
	private void centre(String name, String phoneNumber) throws Exception {
		login(name, phoneNumber);
		run("activity enterPlatform", "wait 1000");
	}

	private String text(String view) {
		return ((TextView) phone.find(view)).getText().toString();
	}

	private String last() {
		return UnityPlayer.messages.isEmpty() ? null : UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
	}

	private int page() {
		return ((ViewPager) phone.find("yyh_center_pagercontainer")).getCurrentItem();
	}

	@Test
	public void firstTabShowsTheAccountAndChangesPasswordBindsPhoneAndQq() throws Exception {
		centre("amy", "");
		assertEquals("amy", text("yyh_center_username"));
		assertTrue(text("yyh_center_openid").matches("\\(\\d+\\)"));
		assertTrue(text("yyh_center_lastlogin_time").startsWith("您最近一次的登录时间："));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, phone.top().getRequestedOrientation());

		run("tap 修改密码", "type yyh_password_old wrong11", "type yyh_password_new secret2", "tap yyh_center_btn_changepsw", "wait 1000");
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		run("type yyh_password_old secret1", "tap yyh_center_btn_changepsw", "wait 1000");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		run("tap yyh_center_bindqq_state", "type yyh_center_intput_qq 123456", "tap yyh_center_bindqq", "wait 1000");
		assertEquals("（QQ号：123456）", text("yyh_center_bindqq_msg"));

		run("tap yyh_center_bindphone_state", "type yyh_input_phonenum 13700001234", "tap yyh_get_capture_phoneway", "wait 1000");
		run("type yyh_capture_num_phoneway " + AccountServer.code("13700001234"), "tap yyh_center_bindphone", "wait 1000");
		assertEquals("（手机号：13*******34）", text("yyh_center_bindphone_msg"));

		run("back", "call com.selrovan.usersdk.AccountManager.zleanUserTicket 1989", "activity login", "type et_username 13700001234",
				"type et_password secret2", "tap tv_login", "wait 2000");
		assertTrue(last(), last().endsWith("&nick=amy"));
	}

	@Test
	public void logoutTellsTheGameAndForgetsTheTicket() throws Exception {
		centre("bob", "13600000001");
		run("tap 注销", "tap yyh_center_btn_cancellation");
		assertEquals("appchinasdk OnLogout ", last());
		assertEquals("MainActivity", phone.top().getClass().getSimpleName());
		UnityPlayer.messages.clear();
		run("activity isLogin 10001", "activity login", "wait 5000");
		assertEquals("[appchinasdk OnLogout ]", UnityPlayer.messages.toString());
		assertEquals("YYHLoginActivity", phone.top().getClass().getSimpleName());
	}

	@Test
	public void switchAccountCreatesASubAccountAndSwitchesBack() throws Exception {
		centre("cat", "13600000002");
		run("tap tv_btn_switch_account", "wait 1000");
		assertTrue(phone.texts().contains("没有其他账号"));
		run("tap tv_btn_register_sub_account", "type et_sub_acc_nickname cat2", "tap tv_btn_sub_create_login", "wait 2000");
		assertEquals("appchinasdk OnLogout ", last());
		assertEquals("cat2", text("yyh_center_username"));
		assertEquals("cat2", AccountManager.getCurrentUser().userName);

		run("tap tv_btn_switch_account", "wait 1000", "tap cat", "wait 2000");
		assertEquals("cat", text("yyh_center_username"));
	}

	@Test
	public void activitiesListGrantsACodeToCopyAndPagesAndRefreshes() throws Exception {
		for (int i = 1; i <= 11; i++) {
			AccountServer.activity("礼包" + i, "第" + i + "个", i == 11 ? 0 : 5, 48);
		}
		centre("dan", "13600000003");
		run("tap yyh_center_tv_huodong", "wait 1000");
		assertEquals("已售罄", ((TextView) ((View) phone.find("礼包11").getParent()).findViewById(0x7f09002e)).getText().toString());
		run("tap 我要领取", "wait 1000");
		assertTrue(phone.texts().contains("已领取"));
		String code = text("yyh_active_code");
		assertTrue(code, code.matches("\\d{8}"));
		run("tap yyh_active_copy");
		ClipboardManager clipboard = (ClipboardManager) phone.app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(code, clipboard.getText().toString());

		run("drag yyh_center_active_listview 0 -1500", "wait 500");
		assertFalse(phone.texts().contains("礼包1"));
		run("tap 加载更多", "wait 1000", "drag yyh_center_active_listview 0 -1500", "wait 500");
		assertTrue(phone.texts().toString(), phone.texts().contains("礼包1"));

		AccountServer.activity("新礼包", "刷新可见", 5, 48);
		run("drag yyh_center_active_listview 0 3000", "wait 500", "drag yyh_center_active_listview 0 600", "wait 1000");
		assertTrue(phone.texts().toString(), phone.texts().contains("新礼包"));
	}

	@Test
	public void anAccountWithoutPhoneIsSentToTheFirstTabForACode() throws Exception {
		AccountServer.activity("礼包", "要先绑定", 5, 48);
		centre("eve", "");
		run("tap yyh_center_tv_huodong", "wait 1000", "tap 我要领取", "wait 1000");
		assertEquals(0, page());
		assertTrue(phone.texts().contains("我要领取"));

		AccountServer.account("taken", "secret1", "13700009999", "");
		run("tap yyh_center_bindphone_state", "type yyh_input_phonenum 13700009999", "tap yyh_get_capture_phoneway", "wait 1000");
		assertEquals("手机号已被占用", ShadowToast.getTextOfLatestToast());
		run("type yyh_input_phonenum 13700008888", "tap yyh_get_capture_phoneway", "wait 1000");
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("点击过于频繁"));
		assertNull(AccountServer.code("13700008888"));
	}

	@Test
	public void guidesShowCategoriesTheListADetailAndItsRecommendations() throws Exception {
		String pkg = phone.app().getPackageName();
		GuideServer.guide(pkg, "新手", "入门", "第一次进城", "<p>先去铁匠铺</p>");
		GuideServer.guide(pkg, "新手", "入门", "第一件装备", "<p>打怪掉落</p>");
		GuideServer.guide(pkg, "进阶", "副本", "龙穴攻略", "<p>带上火抗</p>");
		GuideServer.guide("com.other.game", "竞技", "排位", "天梯", "<p>另一个游戏</p>");
		centre("fay", "13600000004");
		run("tap yyh_center_tv_tips", "wait 1000");
		assertTrue(phone.texts().containsAll(java.util.Arrays.asList("热门", "新手", "进阶", "龙穴攻略", "第一件装备", "第一次进城")));
		assertFalse(phone.texts().contains("竞技"));
		run("tap 新手", "wait 300", "tap 入门", "wait 1000");
		assertFalse(phone.texts().contains("龙穴攻略"));
		run("tap 第一次进城", "wait 1000");
		assertTrue(text("tv_time").startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
		run("tap 第一件装备", "wait 1000");
		assertEquals("第一件装备", text("tv_title"));
		List<String> recommended = new ArrayList<String>();
		android.view.ViewGroup list = (android.view.ViewGroup) phone.find("ll_recommend_list");
		for (int i = 0; i < list.getChildCount(); i++) {
			recommended.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		assertEquals("[第一次进城]", recommended.toString());
		run("back");
		assertEquals(2, page());
		assertTrue(phone.texts().contains("第一次进城"));
	}

	@Test
	public void payTabShowsBalanceRecordsExpandsLoadsMoreAndOpensTheShop() throws Exception {
		PayRecordServer.balance("gus", 5.5);
		for (int i = 1; i <= 24; i++) {
			PayRecordServer.record("gus", i, i + "0钻石", "应用豆");
		}
		login("gus", "13600000005");
		final List<Activity> shops = new ArrayList<Activity>();
		AccountManager.openYYHAccountCenter(phone.top(), 0, true, null, a -> shops.add(a));
		run("wait 1000", "tap yyh_center_tv_pay", "wait 1000");
		assertEquals("55.0豆", text("yyh_tv_yue_dou"));
		assertTrue(phone.texts().contains("24.0元"));
		assertFalse(phone.texts().contains("20.0元"));

		run("tap yyh_tv_more", "wait 500");
		assertTrue(phone.texts().contains("5.0元"));
		assertFalse(phone.texts().contains("4.0元"));
		run("drag yyh_sv 0 -200");
		assertTrue(phone.texts().contains("加载中..."));
		run("wait 2000");
		assertTrue(phone.texts().contains("1.0元"));

		run("tap 24.0元");
		assertEquals("240钻石", text("yyh_pay_appname_real"));
		assertEquals("交易成功", text("yyh_pay_state_real"));
		run("back");
		assertFalse(phone.texts().contains("20.0元"));

		run("tap 去商城充值");
		assertEquals(1, shops.size());
	}

	@Test
	public void boutiqueAppsPageAndOpenDownloadOrShowDetails() throws Exception {
		AccountServer.app("应用商店", "com.yingyonghui.market", 2097152);
		for (int i = 1; i <= 11; i++) {
			AccountServer.app("游戏" + i, "com.example.game" + i, 1048576L * i);
		}
		centre("hal", "13600000006");
		run("tap yyh_center_tv_jingpin", "wait 1000");
		run("tap 打开");
		assertEquals("com.yingyonghui.market", phone.sentOut.get(0).getPackage());
		run("tap 游戏1");
		assertEquals("market://appdetail?id=com.example.game1&detail=com.example.game1&pname=com.example.game1", phone.sentOut.get(1).getDataString());
		run("drag yyh_center_jingpin_listview 0 -1500", "wait 1000", "drag yyh_center_jingpin_listview 0 -1500", "wait 500");
		assertTrue(phone.texts().contains("游戏11"));
		run("tap 下载");
		assertTrue(phone.sentOut.get(2).getDataString().endsWith("/apk/com.example.game11.apk"));
	}

	@Test
	public void aboutTabLoadsTheServicePage() throws Exception {
		centre("ian", "13600000007");
		run("tap yyh_center_tv_about", "wait 1000");
		android.webkit.WebView web = (android.webkit.WebView) phone.find("yyh_center_webview_about");
		assertEquals(StubServer.get().base() + "/usersdk/waiter/", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, phone.find("yyh_center_webview_about").getRootView().findViewById(0x7f090016).getVisibility());
	}

	@Test
	public void toolBarOpensTheTabsIsDraggedAndSnapsAndShowsOngoingActivities() throws Exception {
		AccountServer.activity("礼包", "进行中", 5, 48);
		login("jan", "13600000008");
		assertEquals(View.VISIBLE, phone.find("yyh_qiuqiu_hot").getVisibility());
		String[] items = {"账号", "活动", "锦囊", "充值", "精品", "客服"};
		for (int tab = 0; tab < items.length; tab++) {
			run("tap " + items[tab], "wait 500");
			assertEquals(tab, page());
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, phone.top().getRequestedOrientation());
			run("back", "tap 菜单");
		}
		run("tap 菜单");
		View bar = phone.find("yyh_qiuqiu_lay").getRootView();
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) bar.getLayoutParams();
		int width = phone.top().getWindowManager().getDefaultDisplay().getWidth();
		run("drag 菜单 250 100", "wait 500");
		assertEquals(width - lp.width - 11, lp.x);
		run("drag 菜单 -250 0", "wait 500");
		assertEquals(11, lp.x);
		run("tap 菜单", "tap 充值", "wait 500");
		assertEquals(3, page());
	}

	@Test
	public void keepAliveNoticeWithDontShowAgainAndTheLetterAfterLogin() throws Exception {
		AccountServer.account("kim", "secret1", "13600000009", "");
		AccountServer.notice("开服公告", "<p>新服今日开启</p>");
		AccountServer.letter("<p>kim，礼包已发放</p>", "查看详情", StubServer.get().base() + "/usersdk/waiter/");
		run("activity login", "type et_username kim", "type et_password secret1", "tap tv_login", "wait 2000");
		assertEquals("开服公告", text("yyh_tvtitle"));
		assertEquals(1, AccountServer.keepAlives("kim"));
		run("tap yyh_ckbnomorealert", "tap 我知道了", "wait 180000");
		run("tap 查看详情");
		assertEquals("YYHWebviewActivity", phone.top().getClass().getSimpleName());
		run("back", "tap yyh_cbnomorealert", "tap yyh_personletter_close", "wait 600000");
		assertEquals(2, AccountServer.keepAlives("kim"));

		run("activity enterPlatform", "wait 1000", "tap 注销", "tap yyh_center_btn_cancellation");
		run("activity login", "type et_username kim", "type et_password secret1", "tap tv_login", "wait 2000", "wait 180000");
		assertFalse(phone.texts().contains("开服公告"));
		assertFalse(phone.texts().contains("查看详情"));
		assertTrue(last(), last().endsWith("&nick=kim"));
	}

	@Test
	public void splashWebPageChangeUserAndTheDemoScreen() throws Exception {
		final List<String> over = new ArrayList<String>();
		AccountManager.openYYHSplash(phone.top(), 0, 3000, () -> over.add("over"));
		run("wait 2000");
		assertEquals("YYHSplashActivity", phone.top().getClass().getSimpleName());
		run("wait 1500");
		assertEquals("[over]", over.toString());

		login("lee", "13600000010");
		run("call com.selrovan.usersdk.AccountManager.changeUser changed", "wait 1000");
		assertTrue(phone.texts().contains("创建小号"));
		run("back", "launch com.selrovan.usersdk.YYHMainActivity", "tap 普通活动", "wait 500");
		assertEquals(1, page());
		run("back", "tap 打开用户中心", "wait 500");
		assertEquals("lee", text("yyh_center_username"));
	}
}
