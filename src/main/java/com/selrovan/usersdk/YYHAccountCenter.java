/*
 * Hosts the account center: six fragments in a ViewPager, a row of six tab labels and a sliding
 * cursor image under them. onCreate registers the package name with Res and quits unless a user is
 * logged in and the intent carries a non-zero appid and an appKey. It then builds the fragments,
 * tabs and pager. Tab index, fragment index and startPage share one order: firstPage, activePage,
 * tipsPage, payPage, mainFeaturePage, aboutPage. updateCurrentTab and moveCursor place the cursor
 * from values set in initTabs, and currentTab decides which page handles back presses.
 */
package com.selrovan.usersdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class YYHAccountCenter extends FragmentActivity {
	private int appId;
	private String appKey;
	private int startPage;
	public static AccountCenterListener mListener;
	static AccountCenterOpenShopListener openShopListener;

	private FragCenterFirstPage firstPage;
	FragCenterActivePage activePage;
	FragCenterMainFeaturePage mainFeaturePage;
	private FragCenterAboutPage aboutPage;
	private FragCenterPay payPage;
	private FragCenterTipsPageNew tipsPage;

	private AccountCenterPagerAdapter pagerAdapter;
	ViewPager viewPager;
	private TextView[] tabViews;
	ArrayList<Fragment> fragments;

	static Account currentAccount;
	static List<ApplicationInfo> installedApps;
	ImageView cursorView;
	/**
	 * 游标的宽度
	 */
	private float cursorWidth;
	/** 六个标签的总宽度，除以 6 即游标移动的步幅 */
	float cursorStep;
	/**
	 * Left margin that centres the cursor inside one tab slot.
	 */
	float cursorOffset;

	private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

	private int currentTab = 0;

	/**
	 * Array slots follow the fragment order, not the lookup order, so tips and pay sit at 2 and 3
	 * while jingpin and about sit at 4 and 5.
	 */
	private void initTabs() {
		tabViews = new TextView[6];
		tabViews[0] = (TextView) findViewById(Res.getResId("id",
				"yyh_center_tv_shouye"));
		tabViews[1] = (TextView) findViewById(Res.getResId("id",
				"yyh_center_tv_huodong"));
		tabViews[4] = (TextView) findViewById(Res.getResId("id",
				"yyh_center_tv_jingpin"));
		tabViews[5] = (TextView) findViewById(Res.getResId("id",
				"yyh_center_tv_about"));
		tabViews[2] = (TextView) findViewById(Res.getResId("id",
				"yyh_center_tv_tips"));
		tabViews[3] = (TextView) findViewById(Res.getResId("id",
				"yyh_center_tv_pay"));
		for (int i = 0; i < tabViews.length; i++)
			tabViews[i].setTextColor(getResources().getColor(
					Res.getResId("color", "yyh_center_unselected")));
		cursorView = (ImageView) findViewById(Res.getResId("id",
				"yyh_center_cursor"));
		// In landscape the larger display side is used, which gives the landscape width even if
		// the display still reports portrait dimensions.
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			cursorStep = getWindowManager().getDefaultDisplay().getWidth();
		else
			cursorStep = getWindowManager().getDefaultDisplay().getWidth() > getWindowManager()
					.getDefaultDisplay().getHeight() ? getWindowManager()
							.getDefaultDisplay().getWidth() : getWindowManager()
							.getDefaultDisplay().getHeight();
		// 原始位置下，游标在中间
		/**
		 * step/6 是一份的长度，一份减掉游标的长度，就是剩余的空间，两边各占剩余的一半
		 */
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				Res.getResId("drawable", "yyh_cursor")).getWidth();
		// e.g. a step of 1080 and a 100-pixel cursor give a 180-pixel slot and an offset of (180 -
		// 100) / 2 = 40.
		cursorOffset = (cursorStep / 6 - cursorWidth) / 2;
		// Has to run after tabViews and the cursor metrics are set, because updateCurrentTab reads
		// both.
		updateCurrentTab(startPage, true);
	}

	private void bindTabClicks() {
		for (int i = 0; i < tabViews.length; i++)
			tabViews[i].setOnClickListener(new TabClickListener(this, i));
		// Only the start page's deferred loading is triggered here, and only for the feature and
		// activity pages.
		if (startPage == 4)
			mainFeaturePage.loadDelayed();
		if (startPage == 1)
			activePage.scheduleLoad();
	}

	/**
	 * Shifts the cursor by a sixth of the drag distance; e.g. position 1, offsetPixels 540 and
	 * offset 40 give 40 + 180 + 90 = 310. offsetPixels / 6 is integer division, so the remainder
	 * is dropped.
	 */
	static void moveCursor(YYHAccountCenter center, int position, int offsetPixels) {
		Matrix matrix = new Matrix();
		matrix.postTranslate(center.cursorOffset + center.cursorStep / 6.0F * position + offsetPixels / 6, 0.0F);
		center.cursorView.setImageMatrix(matrix);
	}

	@Override
	public void onBackPressed() {
		// On the tips and pay pages, back first steps back inside the page and leaves the activity
		// only when that page cannot go back.
		if (currentTab == 2) {
			if (tipsPage != null && tipsPage.isCanBack())
				tipsPage.goBack();
			else
				super.onBackPressed();
		} else if (currentTab == 3) {
			if (payPage != null && payPage.canBack())
				payPage.goBack();
			else
				super.onBackPressed();
		} else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because every Res lookup below, the layout included, returns 0 until
		// the package name is set.
		Res.setPkgName(getPackageName());
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (AccountManager.isLogin(this)) {
			currentAccount = AccountManager.getCurrentUser();
			Intent intent = getIntent();
			boolean validParams = false;
			if (intent != null) {
				this.appId = intent.getIntExtra("appid", 0);
				this.appKey = intent.getStringExtra("appKey");
				this.startPage = intent.getIntExtra("startPage", 0);
				if (appId != 0 && !TextUtils.isEmpty(appKey)) {
					validParams = true;
					orientation = intent.getIntExtra(
							"orientation",
							ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					// Any value other than portrait is turned into landscape, so only these two
					// orientations are ever requested.
					if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
						orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					setRequestedOrientation(orientation);
					// Fullscreen is on by default when the extra is absent.
					if (intent.getBooleanExtra("fullscreen",
							true))
						getWindow()
								.setFlags(
										WindowManager.LayoutParams.FLAG_FULLSCREEN,
										WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}

			if (!validParams) {
				finish();
				return;
			}

			setContentView(Res.getResId("layout", "yyh_accountcenter_layout"));
			AppListLoader.getInstance(this, null);
			AppListLoader.start();

			viewPager = (ViewPager) findViewById(Res.getResId("id",
					"yyh_center_pagercontainer"));
			viewPager.setAdapter(pagerAdapter);
			// 设置首先显示的viewpager
			viewPager.setCurrentItem(0);
			// viewpager加载页面改变事件
			viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
			fragments = new ArrayList<Fragment>();
			firstPage = new FragCenterFirstPage();
			activePage = new FragCenterActivePage();
			mainFeaturePage = new FragCenterMainFeaturePage();
			mainFeaturePage.setActivity(this);
			aboutPage = new FragCenterAboutPage();
			payPage = new FragCenterPay();
			tipsPage = new FragCenterTipsPageNew();
			// Insertion order fixes each page's index, which has to match the tabViews slots and
			// the numbers tested in onBackPressed and bindTabClicks.
			fragments.add(firstPage);
			fragments.add(activePage);
			fragments.add(tipsPage);
			fragments.add(payPage);
			fragments.add(mainFeaturePage);
			fragments.add(aboutPage);
			// The adapter is created only once all six fragments are in the list, and it is
			// attached to the pager below.
			pagerAdapter = new AccountCenterPagerAdapter(this,
					getSupportFragmentManager());

			initTabs();

			viewPager = (ViewPager) findViewById(Res.getResId("id",
					"yyh_center_pagercontainer"));
			viewPager.setAdapter(pagerAdapter);
			// Opens on the intent's startPage, matching the tab highlighted by initTabs.
			viewPager.setCurrentItem(startPage);
			viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

			bindTabClicks();
		} else {
			// When no user is logged in, the activity closes and a not-logged-in tip is shown.
			finish();
			UiHelper.showWelcomeTopTip(this, "您尚未登录");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the static installed-app list on every resume, so apps installed while the
		// activity was in the background are included.
		installedApps = getPackageManager().getInstalledApplications(0);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Recolours every tab so only index shows as selected, and records index for onBackPressed.
	 * With scroll true the cursor jumps to that slot; e.g. index 2 with offset 40 and step 1080
	 * lands at 40 + 180 * 2 = 400.
	 */
	protected void updateCurrentTab(int index, boolean scroll) {
		currentTab = index;
		for (int i = 0; i < tabViews.length; i++) {
			if (i == index) {
				tabViews[i].setTextColor(getResources().getColor(
						Res.getResId("color", "yyh_center_selected")));
				tabViews[i].invalidate();
			} else {
				tabViews[i].setTextColor(getResources().getColor(
						Res.getResId("color", "yyh_center_unselected")));
				tabViews[i].invalidate();
			}
		}
		if (scroll) {
			Matrix matrix = new Matrix();
			matrix.postTranslate(cursorOffset + (cursorStep / 6) * index, 0);
			cursorView.setImageMatrix(matrix);
		}
	}
}
