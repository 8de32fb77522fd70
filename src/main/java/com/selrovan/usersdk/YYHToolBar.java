/*
 * Floating ball toolbar drawn in its own window through WindowManager. The ball unfolds into a bar
 * of six buttons: user center, activities, messages, pay, boutique and help, each handled by a
 * numbered listener class. getInstance hides any previous instance and builds a new one. show adds
 * the view and then toggles the fold state once, so the stored fold flag decides what the user
 * sees first. Touch handling, the fold threads and the Handler are helper classes given this
 * object, and buttonStyle packs colour, fold state and pressed state to pick the ball image.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class YYHToolBar {
	public static final int YYH_TOOLBAR_TOP_LEFT = 0;
	public static final int YYH_TOOLBAR_TOP_RIGHT = 1;
	public static final int YYH_TOOLBAR_MID_LEFT = 2;
	public static final int YYH_TOOLBAR_MID_RIGHT = 3;
	public static final int YYH_TOOLBAR_BOT_LEFT = 4;
	public static final int YYH_TOOLBAR_BOT_RIGHT = 5;

	public static final int YYH_TOOLBAR_BLUE = 0;
	public static final int YYH_TOOLBAR_RED = 1;
	public static final int YYH_TOOLBAR_GREEN = 2;

	private static YYHToolBar instance;
	/**
	 * Static defaults in pixels that every constructor call overwrites with dip-based values, so
	 * all instances share the latest sizes.
	 */
	private static int collapsedWidth = 88;// 收起时候的宽=高
	private static int collapsedHeight = 88;// 收起时候的宽=高

	private static int expandedWidth = 547;
	private static int expandedHeight = 240;

	// 小球的按钮：
	private RelativeLayout centerLayout;// 用户中心按钮
	private RelativeLayout helpLayout; // 帮助按钮
	private RelativeLayout activeLayout; // 活动按钮
	private RelativeLayout tipLayout; // 消息按钮
	private RelativeLayout boutiqueLayout; // 精品按钮
	private RelativeLayout payLayout; // 支付按钮

	Activity activity;
	int state;
	/**
	 * Holds the style argument of the constructor, which getInstance fills from its orientation
	 * parameter.
	 */
	int orientation;
	private int position = 0;
	AccountCenterListener mListener;
	boolean enableAnim;
	int touchStartX, touchStartY;
	int lastX, lastY;
	boolean dragging;
	boolean unfolded = false;// 是否展开了
	int downTime;
	int lastFoldTick = -100000;

	int moveDistance;

	Handler handler = new ToolBarHandler(this);

	/**
	 * Both threads are created with each instance but are not started anywhere in this class.
	 */
	Thread autoFoldThread = new Thread(new ToolBarMoveLeftTask(this));

	Thread autoUnfoldThread = new Thread(new ToolBarMoveRightTask(this));
	boolean autoUnfold = false;
	View rootView;
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;

	private RelativeLayout barLayout;
	private RelativeLayout ballLayout;
	ImageView hotImage;
	// 个位：按下状态；十位：展开状态
	int buttonStyle;

	private YYHToolBar(Activity activity, int position, int style, boolean animEnable, AccountCenterListener l) {

		this.activity = activity;
		this.position = position;
		this.orientation = style;
		this.enableAnim = animEnable;
		this.mListener = l;

		state = 0;

		// Converted from dip through UiHelper.dipToPx on each construction, replacing the static
		// defaults.
		collapsedWidth = UiHelper.dipToPx(activity, 44);
		collapsedHeight = UiHelper.dipToPx(activity, 44);
		expandedWidth = UiHelper.dipToPx(activity, 220);
		expandedHeight = UiHelper.dipToPx(activity, 120);

		windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

		rootView = LayoutInflater.from(activity).inflate(Res.getResId("layout", "yyh_qiuqiu_layout"), null);

		// Fully transparent, so only the ball and bar drawables show inside the floating window.
		rootView.setBackgroundColor(0x00000000);
		centerLayout = (RelativeLayout) rootView.findViewById(Res.getResId("id", "yyh_qiuqiu_center"));
		helpLayout = (RelativeLayout) rootView.findViewById(Res.getResId("id", "yyh_qiuqiu_help"));
		activeLayout = (RelativeLayout) rootView.findViewById(Res.getResId("id", "yyh_qiuqiu_active"));
		tipLayout = (RelativeLayout) rootView.findViewById(Res.getResId("id", "yyh_qiuqiu_tip"));
		rootView.findViewById(Res.getResId("id", "yyh_qiuqiu_unread"));
		hotImage = (ImageView) rootView.findViewById(Res.getResId("id", "yyh_qiuqiu_hot"));
		boutiqueLayout = (RelativeLayout) rootView.findViewById(Res.getResId("id", "yyh_qiuqiu_boutique"));
		payLayout = (RelativeLayout) rootView.findViewById(Res.getResId("id", "yyh_qiuqiu_pay"));

		centerLayout.setOnClickListener(new ToolBarAction0Listener(this));
		helpLayout.setOnClickListener(new ToolBarAction5Listener(this));
		activeLayout.setOnClickListener(new ToolBarAction1Listener(this));
		tipLayout.setOnClickListener(new ToolBarAction2Listener(this));
		boutiqueLayout.setOnClickListener(new ToolBarAction4Listener(this));
		payLayout.setOnClickListener(new ToolBarAction3Listener(this));

		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// 设置FLAG_NOT_FOCUSABLE不可聚焦及FLAG_NOT_TOUCH_MODAL不阻塞事件传递
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		// With LEFT|TOP gravity, x and y are offsets from the display's top-left corner.
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		// This later assignment replaces the TYPE_APPLICATION set above, so the window is added as
		// an attached dialog.
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		// Starts blue, folded and not pressed: 0*100 + 0*10 = 0, which selects yyh_button_0_0_0.
		buttonStyle = YYH_TOOLBAR_BLUE * 100 + YYH_TOOLBAR_TOP_LEFT * 10;
		{
			barLayout = (RelativeLayout) rootView.findViewById(Res.getResId("id", "yyh_qiuqiu_bar"));
			this.barLayout.setBackgroundResource(Res.getResId("drawable", "yyh_bar_0"));

			ballLayout = (RelativeLayout) rootView.findViewById(Res.getResId("id", "yyh_qiuqiu_lay"));

			// Right and bottom cases put the window's corner 10 px short of the display's right or
			// bottom edge. Middle cases centre the expanded height and shift up 10 px, e.g. a 1920
			// px display with a 240 px bar gives (1920 - 240) / 2 - 10 = 830. Unknown positions
			// fall back to top-left.
			switch (position) {
			case YYH_TOOLBAR_TOP_LEFT:
				layoutParams.x = 10;
				layoutParams.y = 10;
				break;
			case YYH_TOOLBAR_TOP_RIGHT:
				layoutParams.x = windowManager.getDefaultDisplay().getWidth() - 10;
				layoutParams.y = 10;

				break;
			case YYH_TOOLBAR_MID_LEFT:
				layoutParams.x = 10;
				layoutParams.y = (windowManager.getDefaultDisplay().getHeight() - expandedHeight) / 2 - 10;
				break;
			case YYH_TOOLBAR_MID_RIGHT:
				layoutParams.x = windowManager.getDefaultDisplay().getWidth() - 10;
				layoutParams.y = (windowManager.getDefaultDisplay().getHeight() - expandedHeight) / 2 - 10;
				break;
			case YYH_TOOLBAR_BOT_LEFT:
				layoutParams.x = 10;
				layoutParams.y = windowManager.getDefaultDisplay().getHeight() - 10;
				break;

			case YYH_TOOLBAR_BOT_RIGHT:
				layoutParams.x = windowManager.getDefaultDisplay().getWidth() - 10;
				layoutParams.y = windowManager.getDefaultDisplay().getHeight() - 10;
				break;
			default:
				layoutParams.x = 10;
				layoutParams.y = 10;
				break;
			}
			updateBallBackground();
		}

		// Starts at collapsed width but expanded height. toggleUnfold only ever changes the width,
		// so the window stays tall enough for the bar.
		layoutParams.width = collapsedWidth;
		layoutParams.height = expandedHeight;
		layoutParams.format = 1;

		rootView.setOnTouchListener(new ToolBarTouchListener(this));

		// Queries the ongoing count at construction with no login callback. OngoingCountCallback
		// is given this toolbar to act on the result.
		AppListLoader.getInstance(activity, null).queryOngoingCount(new OngoingCountCallback(this));

	}

	/**
	 * Maps buttonStyle to a drawable named yyh_button_<hundreds>_<tens>_<ones>. For example, red,
	 * unfolded and pressed is 100 + 10 + 1 = 111, giving yyh_button_1_1_1. Any value outside the
	 * twelve cases falls back to the blue folded image.
	 */
	final void updateBallBackground() {

		if (this.ballLayout == null) {
			return;
		}

		ballLayout.setBackgroundDrawable(null);

		switch (this.buttonStyle) {
		case YYH_TOOLBAR_BLUE * 100 + YYH_TOOLBAR_TOP_LEFT * 10 + 0:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_0_0_0"));
			break;
		case YYH_TOOLBAR_BLUE * 100 + YYH_TOOLBAR_TOP_LEFT * 10 + 1:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_0_0_1"));
			break;
		case YYH_TOOLBAR_BLUE * 100 + YYH_TOOLBAR_TOP_RIGHT * 10 + 0:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_0_1_0"));
			break;
		case YYH_TOOLBAR_BLUE * 100 + YYH_TOOLBAR_TOP_RIGHT * 10 + 1:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_0_1_1"));
			break;
		// 红色
		case YYH_TOOLBAR_RED * 100 + YYH_TOOLBAR_TOP_LEFT * 10 + 0:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_1_0_0"));
			break;
		case YYH_TOOLBAR_RED * 100 + YYH_TOOLBAR_TOP_LEFT * 10 + 1:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_1_0_1"));
			break;
		case YYH_TOOLBAR_RED * 100 + YYH_TOOLBAR_TOP_RIGHT * 10 + 0:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_1_1_0"));
			break;
		case YYH_TOOLBAR_RED * 100 + YYH_TOOLBAR_TOP_RIGHT * 10 + 1:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_1_1_1"));
			break;
		// 绿色
		case YYH_TOOLBAR_GREEN * 100 + YYH_TOOLBAR_TOP_LEFT * 10 + 0:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_2_0_0"));
			break;
		case YYH_TOOLBAR_GREEN * 100 + YYH_TOOLBAR_TOP_LEFT * 10 + 1:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_2_0_1"));
			break;
		case YYH_TOOLBAR_GREEN * 100 + YYH_TOOLBAR_TOP_RIGHT * 10 + 0:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_2_1_0"));
			break;
		case YYH_TOOLBAR_GREEN * 100 + YYH_TOOLBAR_TOP_RIGHT * 10 + 1:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_2_1_1"));
			break;
		default:
			ballLayout.setBackgroundResource(Res.getResId("drawable", "yyh_button_0_0_0"));
			break;
		}
	}

	/**
	 * 展开或者折叠
	 */
	final void toggleUnfold() {

		// Folding shrinks the ball back to collapsed size on the left, hides the bar and narrows
		// the window. It then drops the tens digit, e.g. 11 becomes 1, and redraws the ball.
		if (unfolded) { // 现在是展开状态
			RelativeLayout.LayoutParams barLp = new RelativeLayout.LayoutParams(collapsedWidth, collapsedHeight);
			barLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			barLp.addRule(RelativeLayout.CENTER_VERTICAL);

			ballLayout.setLayoutParams(barLp);

			this.barLayout.setVisibility(View.GONE);

			layoutParams.width = collapsedWidth;

			// updateViewLayout needs rootView to be attached already, which show does through
			// addView before its first toggle.
			windowManager.updateViewLayout(rootView, layoutParams);

			this.unfolded = false;

			buttonStyle -= 10;

			updateBallBackground();

		} else {

			RelativeLayout.LayoutParams barLp = new RelativeLayout.LayoutParams(expandedWidth, expandedHeight);
			RelativeLayout.LayoutParams ballLp = new RelativeLayout.LayoutParams(collapsedWidth, collapsedHeight);
			ballLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			ballLp.addRule(RelativeLayout.CENTER_VERTICAL);

			ballLayout.setLayoutParams(ballLp);

			barLp.addRule(RelativeLayout.RIGHT_OF, Res.getResId("id", "yyh_qiuqiu_lay"));
			// A negative margin of a quarter of the ball width pulls the bar back under the ball,
			// e.g. an 88 px ball gives -22 px.
			barLp.leftMargin = -collapsedWidth / 4;
			barLp.addRule(RelativeLayout.CENTER_VERTICAL);

			barLayout.setLayoutParams(barLp);
			{

				// Negative 5 dip padding on top and bottom; left and right both evaluate to zero.
				int top = -UiHelper.dipToPx(activity, 5);
				int left = UiHelper.dipToPx(activity, 0);
				int right = -UiHelper.dipToPx(activity, 0);
				int bottom = -UiHelper.dipToPx(activity, 5);

				this.barLayout.setPadding(left, top, right, bottom);
			}

			this.barLayout.setVisibility(View.VISIBLE);

			// Only the width grows, because the window height was set to expandedHeight in the
			// constructor.
			layoutParams.width = expandedWidth;

			windowManager.updateViewLayout(rootView, layoutParams);

			unfolded = true;

			buttonStyle += 10;
			updateBallBackground();

		}
	}

	/* ------------------- public methods --------------------- */

	/**
	 * @param activity
	 * @param position
	 *            0、左上；1、右上；2、左中；3、右中；4、左下；5、右下；
	 * @param arrow
	 *            未使用
	 * @param orientation
	 *            屏幕方向
	 * @param animEnable
	 * @param l
	 *            事件
	 */
	public static YYHToolBar getInstance(final Activity activity, int position, int arrow, int orientation,
			boolean animEnable, AccountCenterListener l, boolean autoUnfold, AccountCenterOpenShopListener openShopListener,
			boolean enableUnfold) {
		// Keeps one toolbar at a time: the previous view is removed from the window before the
		// static instance is replaced.
		if (instance != null) {
			instance.hide();

		}

		instance = new YYHToolBar(activity, position, orientation, animEnable, l);
		instance.autoUnfold = autoUnfold;
		// The shop listener is stored statically on YYHAccountCenter rather than on the toolbar,
		// so it stays set after this instance is replaced.
		YYHAccountCenter.openShopListener = openShopListener;
		// Stored inverted because show calls toggleUnfold once. enableUnfold true stores false, so
		// the first show expands the bar; false stores true, so it folds.
		instance.unfolded = !enableUnfold;
		return instance;
	}

	// 开启自动展开时切换展开状态
	static void toggleIfAutoUnfold(YYHToolBar bar) {
		if (bar.autoUnfold) {
			bar.toggleUnfold();
		}
	}

	// 切换到按下样式
	static void setPressedStyle(YYHToolBar bar) {
		// Hundreds and tens are multiples of 10, so an even style means not pressed. Adding 1
		// switches to the pressed image, and calling again changes nothing.
		if (bar.buttonStyle % 2 == 0) {
			bar.buttonStyle++;
			bar.updateBallBackground();
		}
	}

	// 恢复未按下样式
	static void clearPressedStyle(YYHToolBar bar) {
		// An odd style means pressed; subtracting 1 restores the unpressed image, and repeat calls
		// do nothing.
		if (bar.buttonStyle % 2 == 1) {
			bar.buttonStyle--;
			bar.updateBallBackground();
		}
	}

	public void hide() {

		// The isShown check avoids asking WindowManager to remove a view that is not attached,
		// which it rejects.
		if (this.rootView != null && this.rootView.isShown()) {

			windowManager.removeView(this.rootView);
		}

	}

	public void setAutoUnfold(boolean autoUnfold) {
		this.autoUnfold = autoUnfold;
	}

	public void show() {

		// Skipped when the activity is finishing or the view is already shown, so repeated calls
		// neither add it twice nor flip the fold state again.
		if (activity.isFinishing() || this.rootView == null || this.rootView.isShown()) {

			return;
		}

		windowManager.addView(this.rootView, this.layoutParams);

		toggleUnfold();
	}

}
