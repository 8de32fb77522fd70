/*
 * Hosts the login dialog. When a saved ticket exists, it logs in with that ticket behind a loading
 * indicator and builds no UI at all. Otherwise it checks the intent, app id, app key and the
 * static callback, then shows two tabs over a ViewPager that holds the sign-in and registration
 * fragments. The static mCallBack must be set before the activity starts, because it receives
 * every error reported here. Tab clicks and page changes go to separate listener classes, each of
 * which is given this activity.
 */
package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.selrovan.model.ChangeUserCallback;
import com.selrovan.model.LoginErrorMsg;

import java.util.ArrayList;
import java.util.List;

public class YYHLoginDialogActivity extends FragmentActivity {
	ViewPager viewPager;
	// 第一个子View，即已注册界面
	private FragSign signFragment;
	// 第二个子View，未注册界面
	private FragRegist registFragment;
	List fragments;

	protected TextView[] mTabViews = new TextView[2];

	/**
	 * Static, so it must be assigned before launch. The no-ticket path throws if it is null, and
	 * the ticket path hands it straight to AppListLoader.
	 */
	public static CallBackListener mCallBack;
	int registTabIndex = 1;
	private TabPagerAdapter pagerAdapter;
	/**
	 * Static fields filled from AccountManager in onCreate on the no-ticket path only, so they
	 * keep the last loaded values across instances.
	 */
	static int appId;
	static String appKey;
	private static int orientation;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key-down is consumed: it reports code 100 (cancel login) to the callback
		// and returns true, so the default back handling never runs. Every other key, and the back
		// key-up, goes to the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:

				mCallBack.onLoginError(this,
						new LoginErrorMsg(100, "取消登录"));
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before any Res.getResId call below, since every resource here is looked up by
		// type and name through Res.
		Res.setPkgName(getPackageName());
		this.setTheme(Res.getResId("style", "YYHDialogThemeLow"));
		// Android only accepts window features requested before content is added, so this precedes
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		PasswordEncoder.init(this);
		String t = AccountStore.getCurrentTicket();
		// A non-empty ticket skips all validation and layout. Only the loading dialog shows while
		// AppListLoader logs in, and no ChangeUserCallback is passed.
		if (!TextUtils.isEmpty(t)) {
			UiHelper.showLoading("应用汇通行证\n登录中...", this);
			AppListLoader.getInstance(YYHLoginDialogActivity.this, mCallBack).loginWithTicket(t, (ChangeUserCallback) null);
		} else {

			Intent it = getIntent();
			if (it == null) {
				throw new IllegalArgumentException("参数没有传入");
			}

			orientation = it.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			appId = AccountManager.getAppId(this);
			appKey = AccountManager.getAppKey(this);
			if (mCallBack == null) {
				throw new IllegalArgumentException("没有传入CallBackListener");
			}

			// A zero or negative id is reported to the callback first (code 201) and then aborts
			// onCreate. The app key check below does the same with code 202.
			if (appId <= 0) {

				mCallBack.onLoginError(this, new LoginErrorMsg(201, "appid为空"));
				throw new IllegalArgumentException("appid为空");
			}

			if (TextUtils.isEmpty(appKey)) {

				mCallBack.onLoginError(this, new LoginErrorMsg(202, "appkey为空"));
				throw new IllegalArgumentException("appkey为空");
			}

			// Only landscape is honoured; any other value, including the portrait default, becomes
			// portrait.
			setRequestedOrientation(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? orientation
					: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			setContentView(Res.getResId("layout", "yyh_dialog_layout"));

			mTabViews[0] = (TextView) this.findViewById(Res.getResId("id", "yyh_login"));
			// registTabIndex is 1, so the two tab views fill both slots of mTabViews.
			// updateTabState(0) then marks the sign-in tab to match page 0.
			mTabViews[registTabIndex] = (TextView) this.findViewById(Res.getResId("id", "yyh_regist"));
			updateTabState(0);

			// 点击
			mTabViews[0].setOnClickListener(new FirstTabClickListener(this));

			mTabViews[registTabIndex].setOnClickListener(new SelectedTabClickListener(this));

			// 初始化childView到List中
			fragments = new ArrayList(2);
			signFragment = new FragSign();

			registFragment = new FragRegist();
			fragments.add(signFragment);
			fragments.add(registFragment);

			pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());

			viewPager = (ViewPager) this.findViewById(Res.getResId("id", "yyh_pagercontainer"));
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(0);
			viewPager.setOnPageChangeListener(new LoginTabPageChangeListener(this));

		}

	}

	/**
	 * Only page 0 needs a refresh, which goes to the sign-in fragment's updateAreaState; other
	 * indexes do nothing.
	 */
	protected void updateContentViewState(int index) {
		switch (index) {
		case 0:
			signFragment.updateAreaState();
			break;

		default:
			break;
		}

	}

	protected void updateTabState(int index) {
		// Indexes past the end are ignored, e.g. 2 with a length of 2 gives 2 + 1 > 2. Callers
		// must pass a non-negative index.
		if (!(index + 1 <= mTabViews.length)) {
			return;
		}

		mTabViews[index].setBackgroundResource(Res.getResId("drawable", "yyh_tab_click"));

		// Every other tab gets the unclicked background, so exactly one tab appears selected.
		for (int i = 0; i < mTabViews.length; i++) {
			if (index != i) {

				mTabViews[i].setBackgroundResource(Res.getResId("drawable", "yyh_tabbg_unclick"));

			}
		}

	}

}
