/*
 * ListView with a pull-to-refresh header. initView inflates the header, measures it and hides it
 * above the list with a negative top padding equal to its height; onTouchEvent then moves a state
 * machine between NONE, ENTER, OVER and RELEASE as the finger drags, sliding the header by a third
 * of the drag distance. Entering RELEASE calls the OnRefreshListener, and the owner must call
 * onRefreshComplete afterwards to collapse the header. Touch handling stays off until
 * setOnRefreshListener is called, and onScroll keeps firstVisibleItem current so a pull only
 * starts at the top of the list.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZCListView extends ListView implements AbsListView.OnScrollListener {

	// header头视图
	private LinearLayout headerView;
	private TextView tipsText;
	private TextView lastUpdateText;
	private ImageView arrowView;
	private ImageView progressView;
	// 动画
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	private LayoutInflater inflater;

	// 定义header headerView 的各种状态
	private final static int NONE_PULL_REFRESH = 3; // 未下拉，header 隐藏
	private final static int ENTER_PULL_REFRESH = 1; // 正在下拉，还没有拉到可以刷新的距离
	private final static int OVER_PULL_REFRESH = 0;// 已拉过刷新距离，松手就立刻刷新
	private final static int RELEASE_REFRESH = 2;// 已松手，正在刷新
	private final static int DONE_PULL_REFRESH = 4;// 此状态下不响应下拉

	// 记录第一个可见的元素索引
	private int firstVisibleItem;
	// 从松手刷新状态退回下拉状态时，是否需要把箭头转回来
	private boolean arrowFlipPending;
	// 是否正在跟踪下拉手势
	private boolean tracking;
	// header 的测量高度
	private int headerHeight;
	// 开始跟踪时的Y坐标
	private int startY;
	// 状态
	private int state;
	// 是否启用下拉刷新
	private boolean refreshEnabled;
	// 接口，实现刷新的回调
	private OnRefreshListener refreshListener;

	/**
	 * Both constructors run the same setup, so a list built in code and one inflated from XML
	 * behave alike.
	 */
	public ZCListView(Context context) {
		super(context);
		initView(context);
	}

	public ZCListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化状态、设置头为headerView
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		// 设置缓存提示
		this.setCacheColorHint(0);
		this.setFadingEdgeLength(0);
		// setOverScrollMode exists only from API level 9, hence the version check.
		if (Build.VERSION.SDK_INT >= 9) {
			this.setOverScrollMode(OVER_SCROLL_NEVER); // 拉到边界时不发光
		}
		inflater = LayoutInflater.from(context);
		// 添加头view
		headerView = (LinearLayout) inflater.inflate(Res.getResId("layout",
				"yyh_accountcenter_listview_header"), null);
		setDividerHeight(0);
		arrowView = (ImageView) headerView.findViewById(Res.getResId("id",
				"yyh_center_arrow"));
		arrowView.setMinimumWidth(70);
		arrowView.setMinimumHeight(50);
		progressView = (ImageView) headerView.findViewById(Res.getResId("id",
				"yyh_center_progressbar"));
		tipsText = (TextView) headerView.findViewById(Res.getResId("id",
				"yyh_center_tv_update_tips"));
		lastUpdateText = (TextView) headerView.findViewById(Res.getResId("id",
				"yyh_center_tv_lastupdatetime"));
		// The header is measured before it is attached so that headerHeight is known; it stays
		// fixed for the life of the view.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.getMeasuredWidth();
		// A top padding of minus the height pushes the header fully above the list; for example, a
		// 60px header gets a padding of -60.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// Added as a non-selectable header, so it sits at position 0 and firstVisibleItem == 0
		// means the header row is at the top.
		addHeaderView(headerView, null, false);
		// The list listens to its own scrolling to keep firstVisibleItem current for onTouchEvent.
		setOnScrollListener(this);
		// 向上拉的动画
		flipUpAnimation = new RotateAnimation(0, 180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		// setFillAfter keeps the arrow at its final angle, so it stays flipped until
		// flipDownAnimation runs or clearAnimation is called.
		flipUpAnimation.setFillAfter(true);
		// 向下拉的动画
		flipDownAnimation = new RotateAnimation(180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		state = NONE_PULL_REFRESH;
		// Pull handling stays disabled until a listener is set.
		refreshEnabled = false;
	}

	/**
	 * 在下拉刷新完毕之后调用，隐藏头视图并更新最近更新时间
	 */
	public void onRefreshComplete() {
		// Resetting to NONE and redrawing hides the header again; the timestamp is updated even if
		// no refresh was running.
		state = NONE_PULL_REFRESH;
		// 获取更新时间
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
		String date = format.format(new Date());
		lastUpdateText.setText("最近更新:" + date);
		updateHeaderState();
	}

	/**
	 * 覆盖滚动监听器，不过是空方法
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * 记录第一个可见的元素索引
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Saved for onTouchEvent, which starts tracking a pull only while this is 0.
		this.firstVisibleItem = firstVisibleItem;
	}

	/**
	 * 处理触摸事件、根据下拉的距离更新页头
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			// 按下相应
			case MotionEvent.ACTION_DOWN:
				// A press starts tracking only at the top of the list; startY is the reference
				// point for every later drag distance.
				if (firstVisibleItem == 0 && !tracking) {
					tracking = true;
					startY = (int) event.getY();
				}
				break;
			// 抬起事件
			case MotionEvent.ACTION_UP:
				// A release during RELEASE or DONE changes nothing; otherwise a short pull
				// collapses the header and a long one starts the refresh.
				if (state != RELEASE_REFRESH && state != DONE_PULL_REFRESH) {
					// 下拉距离不够，收起头视图
					if (state == ENTER_PULL_REFRESH) {
						state = NONE_PULL_REFRESH;
						updateHeaderState();
					}
					// 已拉过刷新距离，开始刷新
					if (state == OVER_PULL_REFRESH) {
						state = RELEASE_REFRESH;
						updateHeaderState();
						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
					}
				}
				// Tracking ends on every release, so the next gesture records a fresh startY.
				tracking = false;
				arrowFlipPending = false;
				break;
			// 移动事件
			case MotionEvent.ACTION_MOVE:
				int scrollY = (int) event.getY();
				// 如果不是跟踪状态、则开始跟踪
				if (!tracking && firstVisibleItem == 0) {
					tracking = true;
					startY = scrollY;
				}
				// 正在刷新时直接返回
				if (state == RELEASE_REFRESH) {
					break;
				}
				// 跟踪状态时执行，头视图随手指移动距离的三分之一下拉
				if (tracking && state != DONE_PULL_REFRESH) {
					// 松手刷新状态下往回推
					if (state == OVER_PULL_REFRESH) {
						// setSelection(0) keeps the list pinned at the top while the header is
						// being pulled.
						setSelection(0);
						// The drag is divided by 3 before it is compared with headerHeight: with a
						// 60px header the finger must travel 180px to reach OVER; pulling back
						// below that returns to ENTER, and back to or above startY returns to
						// NONE.
						if ((scrollY - startY) / 3 < headerHeight
								&& (scrollY - startY) > 0) {
							state = ENTER_PULL_REFRESH;
							updateHeaderState();
						} else if (scrollY - startY <= 0) {
							state = NONE_PULL_REFRESH;
							updateHeaderState();
						}
					}
					// 下拉中，判断是否拉过了刷新距离
					if (state == ENTER_PULL_REFRESH) {
						setSelection(0);
						// 更新刷新页状态
						if ((scrollY - startY) / 3 >= headerHeight) {
							// arrowFlipPending is set on entering OVER, so that if the user pushes
							// back to ENTER, updateHeaderState plays the flip-down animation.
							state = OVER_PULL_REFRESH;
							arrowFlipPending = true;
							updateHeaderState();
						} else if (scrollY - startY <= 0) {
							state = NONE_PULL_REFRESH;
							updateHeaderState();
						}
					}
					// 开始下拉
					if (state == NONE_PULL_REFRESH && scrollY - startY > 0) {
						// The state blocks are checked in sequence within one event, so a state
						// set here still gets its padding update further down in the same move.
						state = ENTER_PULL_REFRESH;
						updateHeaderState();
					}
					// 更新头视图位置
					if (state == ENTER_PULL_REFRESH) {
						// The padding grows by a third of the drag: with headerHeight 60 and a
						// 90px drag it is -60 + 30 = -30, so half the header shows.
						headerView.setPadding(0, -1 * headerHeight
								+ (scrollY - startY) / 3, 0, 0);
					}
					// 更新头视图位置
					if (state == OVER_PULL_REFRESH) {
						// Same formula as in ENTER, so the header keeps following the finger past
						// its full height; a 240px drag gives 80 - 60 = 20px of extra top padding.
						headerView.setPadding(0,
								(scrollY - startY) / 3 - headerHeight, 0, 0);
					}
				}
				break;
			default:
				break;
			}
		}
		// Events are always passed on to ListView, so normal scrolling keeps working alongside the
		// pull handling, and also when refresh is disabled.
		return super.onTouchEvent(event);
	}

	/**
	 * 测量view的高宽
	 * 
	 * @param child
	 */
	private void measureView(View child) {
		// Missing layout params default to match-parent width and wrap-content height, because the
		// header is inflated with a null parent.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		// The width spec is derived with zero padding and zero size; the height is exact only for
		// a positive fixed height, otherwise unspecified, so wrap-content gives the content's
		// natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 更新刷新视图
	 */
	private void updateHeaderState() {
		// Redraws the header for the current state only, so callers must set state before calling.
		switch (state) {
		case OVER_PULL_REFRESH:
			// 松手刷新阶段
			arrowView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			// The arrow is cleared and then flipped up, so it points the other way once the pull
			// passes the threshold.
			arrowView.startAnimation(flipUpAnimation);
			tipsText.setText("松开刷新");
			break;
		case ENTER_PULL_REFRESH:
			// 拉动中，提示下拉刷新
			progressView.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.VISIBLE);
			// 是由松手刷新状态退回来的，把箭头转回来
			if (arrowFlipPending) {
				arrowFlipPending = false;
				arrowView.clearAnimation();
				arrowView.startAnimation(flipDownAnimation);
				tipsText.setText("下拉刷新");
			} else {
				tipsText.setText("下拉刷新");
			}
			break;
		case RELEASE_REFRESH:
			// 刷新阶段，显示进度条
			headerView.setPadding(0, 0, 0, 0);
			progressView.setVisibility(View.VISIBLE);
			// The progress view's background must be an AnimationDrawable, or this cast throws.
			AnimationDrawable background = (AnimationDrawable) progressView
					.getBackground();
			background.start();
			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			tipsText.setText("正在刷新...");
			lastUpdateText.setVisibility(View.VISIBLE);
			break;
		case NONE_PULL_REFRESH:
			// 刷新完毕，调整位置到看不到
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressView.setVisibility(View.GONE);
			arrowView.clearAnimation();
			// The arrow image is reset on collapse, so the next pull starts from the down-pointing
			// arrow.
			arrowView.setImageResource(Res.getResId("drawable", "yyh_arrow_down"));
			tipsText.setText("下拉刷新");
			lastUpdateText.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * The timestamp set here includes seconds, unlike the one set in onRefreshComplete.
	 */
	public void setAdapter(BaseAdapter adapter) {
		// 设置更新时间
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
		String date = format.format(new Date());
		lastUpdateText.setText("最近更新:" + date);
		super.setAdapter(adapter);
	}

	/**
	 * 设置刷新监听器，并启用下拉刷新
	 * 
	 * @param refreshListener
	 */
	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	/**
	 * 实现刷新监听器
	 * 
	 */
	public interface OnRefreshListener {
		/**
		 * Called from onTouchEvent on the UI thread when a pull is released past the threshold;
		 * the implementer must later call onRefreshComplete to hide the header.
		 */
		public void onRefresh();
	}

}
