package com.fentenix.pay.mobile.iapppaysecservice.activity.tab;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;

import java.util.Stack;

/**
 * A tab of the pay screen: a title, the page shown and below it the tab's menu, scrolled to the
 * top as a page shows. A page that opens pushes the one shown on mUiStack, and Back returns to it;
 * the first page (no view) shows the menu alone.
 */
public abstract class BaseTab {
	public PayActivity mAct;
	public Stack<ViewBean> mUiStack = new Stack<ViewBean>();
	public ViewBean mCurrentViewBean;
	public View mRootView;
	public View mMenuLy;
	private TextView mTitle;
	private FrameLayout mContent;

	protected BaseTab(PayActivity act) {
		mAct = act;
	}

	/** Builds the tab around its menu and shows its first page. */
	protected void build(String title, View menu) {
		Activity a = mAct.mActivity;
		LinearLayout column = new LinearLayout(a);
		column.setOrientation(LinearLayout.VERTICAL);
		mTitle = new TextView(a);
		mTitle.setTextSize(20);
		column.addView(mTitle);
		mContent = new FrameLayout(a);
		column.addView(mContent);
		mMenuLy = menu;
		column.addView(menu);
		ScrollView root = new ScrollView(a);
		root.addView(column);
		mRootView = root;
		show(new ViewBean(null, title));
	}

	public void show(ViewBean bean) {
		mCurrentViewBean = bean;
		mTitle.setText(bean.title);
		mContent.removeAllViews();
		if (bean.view != null) {
			mContent.addView(bean.view);
		} else {
			mMenuLy.setVisibility(View.VISIBLE);
		}
		mRootView.scrollTo(0, 0);
	}

	/** Back: shows the page below, if there is one. */
	public boolean back() {
		if (mUiStack.isEmpty()) {
			return false;
		}
		show(mUiStack.pop());
		return true;
	}
}
