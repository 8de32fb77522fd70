/*
 * Shows guides grouped by category: a list area with a category grid, a sub-category grid and an
 * item list, and a detail area with title, time, web content and recommended rows. onViewCreated
 * shows a loading message and requests the categories through AppListLoader.loadTips with
 * TipsCategoryCallback. closeDialog later replaces the message with the lists. showAllItems,
 * showDetails and showRecommendList are static helpers taking the fragment, and every callback,
 * adapter and listener here is constructed with it. detailShown links showDetails, goBack and
 * isCanBack.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrovan.model.ResponseTips;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FragCenterTipsPageNew extends Fragment {

	/**
	 * Result contract for the category request, with one failure path and one success path.
	 */
	public interface CenterGetTips {

		void doWhenFailed();

		void doWhenSuccess(ResponseTips response);

	}

	/**
	 * Like the contracts beside it, this one separates a bind failure from a general failure,
	 * before a ResponseTips success.
	 */
	public interface GetRecommendStep {

		void doWhenFailed();

		void doWhenBindFailed();

		void doWhenSuccess(ResponseTips rsp);

	}

	public interface GetTipsDetail {

		void doWhenFailed();

		void doWhenBindFailed();

		void doWhenSuccess(ResponseTips rsp);

	}

	public interface GetTipsItemsStep {

		void doWhenFailed();

		void doWhenBindFiled();

		void doWhenSuccess(ResponseTips rsp);

	}

	Activity activity;

	BaseAdapter categoryAdapter;

	BaseAdapter subCategoryAdapter;

	BaseAdapter itemsAdapter;

	GridView categoryGrid;

	GridView subCategoryGrid;

	ListView itemsList;

	RelativeLayout detailsLayout;

	private TextView backButton;
	TextView titleView;
	TextView timeView;
	LinearLayout recommendLayout;
	WebView contentWebView;

	ScrollView webScroll;

	TextView noTipsText;

	LinearLayout noTipsLayout;
	List categories;
	List items;
	List recommendList;

	/**
	 * Used only in showDetails, on the publish time of the opened item.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Handler mHandler = new Handler();

	int pageIndex = 0;

	boolean detailShown = false;

	/**
	 * Created once with the fragment and passed to the loadTipsItems request each time
	 * showAllItems runs.
	 */
	GetTipsItemsStep itemsStep = new TipsItemsCallback(this);
	RelativeLayout viewsLayout;

	int selectedIndex = 0;
	int totalCount;
	Category category;

	/** Leaves the "no guides" message for the lists, with the categories' adapter ready. */
	final void closeDialog() {
		noTipsLayout.setVisibility(View.GONE);
		viewsLayout.setVisibility(View.VISIBLE);
		// This only assigns categoryAdapter; this method does not attach it to categoryGrid.
		createCategoryAdapter(this);
	}

	static void createCategoryAdapter(FragCenterTipsPageNew page) {
		page.categoryAdapter = new TipsCategoryAdapter(page);
	}

	/**
	 * This switches to the detail view and sets detailShown, so isCanBack returns true until
	 * goBack. It scrolls to the top so the previous item's position does not carry over. The
	 * item's publish time is passed to Date as milliseconds since the epoch. The body arrives later
	 * through TipsDetailCallback.
	 */
	static void showDetails(FragCenterTipsPageNew page, NewsItem item) {
		page.detailShown = true;
		page.viewsLayout.setVisibility(View.GONE);
		page.detailsLayout.setVisibility(View.VISIBLE);
		page.webScroll.scrollTo(0, 0);
		page.titleView.setText(item.title);
		page.timeView.setText(page.dateFormat.format(new Date(item.publishTime)));
		page.contentWebView.setWebChromeClient(new WebChromeClient());
		AppListLoader.getInstance(page.activity, null).loadTipsDetail(
				new TipsDetailCallback(page), item);
	}

	static void showAllItems(FragCenterTipsPageNew page) {
		// Switches to the flat item list and drops the previous items before asking for new ones
		// with the shared itemsStep.
		page.itemsList.setVisibility(View.VISIBLE);
		page.subCategoryGrid.setVisibility(View.GONE);
		page.items = null;
		AppListLoader.getInstance(page.activity, null).loadTipsItems(
				page.itemsStep, "");
	}

	static void showRecommendList(FragCenterTipsPageNew page) {
		// The rows of the guide shown before are cleared; a non-null list adds one row per item.
		page.recommendLayout.removeAllViews();
		if (page.recommendList != null) {
			// Elements are cast to NewsItem, so any other element type fails here. Each row keeps
			// its item as the view tag and gets its own listener built with the page.
			for (NewsItem item : (List<NewsItem>) page.recommendList) {
				TextView view = new TextView(page.activity);
				view.setText(item.title);
				view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
				view.setGravity(Gravity.CENTER_VERTICAL);
				view.setTag(item);
				// The padding in dip is 10 left, 10 top, 20 right and 10 bottom.
				view.setPadding(UiHelper.dipToPx(page.activity, 10),
						UiHelper.dipToPx(page.activity, 10),
						UiHelper.dipToPx(page.activity, 20),
						UiHelper.dipToPx(page.activity, 10));
				view.setBackgroundResource(Res.getResId("drawable",
						"yyh_tvbtn_background_normal"));
				view.setTextColor(page.getActivity().getResources()
						.getColor(Res.getResId("color", "yyh_gray_8")));
				view.setOnClickListener(new CenterTipsTagClickListener(page));
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				page.recommendLayout.addView(view);
			}
		}
	}

	protected void goBack() {

		// Reverses the visibility change made by showDetails without reloading anything, so the
		// lists show as they were left.
		viewsLayout.setVisibility(View.VISIBLE);
		detailsLayout.setVisibility(View.GONE);
		detailShown = false;
	}

	protected boolean isCanBack() {

		return detailShown;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		View v = inflater.inflate(
				Res.getResId("layout", "yyh_accountcenter_new_tips"),
				container, false);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// Kept so the static helpers can create views and make loader calls for this fragment.
		activity = getActivity();

		
		categoryGrid = (GridView) view.findViewById(Res.getResId("id",
				"gv_tips_category"));
		subCategoryGrid = (GridView) view.findViewById(Res.getResId("id",
				"gv_tips_sub_category"));
		itemsList = (ListView) view.findViewById(Res.getResId("id",
				"lv_tips_items"));

		categoryGrid.setVisibility(View.VISIBLE);
		subCategoryGrid.setVisibility(View.GONE);
		itemsList.setVisibility(View.VISIBLE);

		viewsLayout = (RelativeLayout) view.findViewById(Res.getResId("id",
				"rl_views"));
		detailsLayout = (RelativeLayout) view.findViewById(Res.getResId("id",
				"rl_details"));

		backButton = (TextView) view.findViewById(Res.getResId("id",
				"tv_btn_back"));

		titleView = (TextView) view.findViewById(Res.getResId("id",
				"tv_title"));
		timeView = (TextView) view.findViewById(Res.getResId("id",
				"tv_time"));
		recommendLayout=(LinearLayout) view.findViewById(Res.getResId("id", "ll_recommend_list"));

		contentWebView =(WebView) view.findViewById(Res.getResId("id",
				"wv_content"));

		
		// Both the lists and the details start hidden behind the no-tips message, which is set to
		// a loading text below and stays until closeDialog hides it.
		viewsLayout.setVisibility(View.GONE);
		detailsLayout.setVisibility(View.GONE);

		webScroll = (ScrollView) view.findViewById(Res.getResId("id",
				"sv_webview"));
		noTipsText = (TextView) view.findViewById(Res.getResId("id",
				"tv_no_tips_msg"));
		noTipsLayout = (LinearLayout) view.findViewById(Res.getResId("id",
				"ll_tv_no_tips_msg"));

		noTipsLayout.setVisibility(View.VISIBLE);

		noTipsText.setText("加载中……");

		backButton.setOnClickListener(new TipsRetryClickListener(this));
		// The category request starts as soon as the views exist; its callback receives the
		// fragment.
		AppListLoader.getInstance(getActivity(), null).loadTips(
				new TipsCategoryCallback(this));

		// The item adapter is attached right away, while the category adapter is only created in
		// closeDialog.
		itemsAdapter = new CenterTipsAdapter(this);
		
		itemsList.setAdapter(itemsAdapter);
		
	}

}
