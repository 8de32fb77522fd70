/*
 * Shows the payment part of the account center: a balance header, a short list of pay records with
 * a more control, and a hint area that depends on whether YYHAccountCenter.openShopListener is
 * set. onViewCreated finds the views and attaches the footer and the adapter. onResume relies on
 * those views to wire the listeners, pick the state and ask AppListLoader for the balance and the
 * first page of records. The callbacks and the adapter are built with the fragment.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FragCenterPay extends Fragment {

	private RelativeLayout mainContentLayout;

	private ScrollView scrollView;

	RelativeLayout aboveLayout;

	TextView yueAskView;
	ImageView yueMoneyIcon;

	TextView yueDouView;

	MyNoScollListView payRecordList;

	TextView moreButton;

	TextView huihuiHintView;
	ImageView huihuiHintIcon;

	private LinearLayout openLayout;
	private TextView openButton;

	int selectedPosition = -1;

	Account account;

	int firstLimit = 5;
	int start = 0;
	int total = 0;

	List records;
	List moreRecords;

	PayRecordAdapter recordAdapter;

	View footerView;

	private LinearLayout emptyLayout;

	int nextLimit = 3;

	boolean loading = false;

	public FragCenterPay() {
		// The listener instance is created but not kept.
		new SilentScrollListener();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int screenHeight = getActivity().getWindowManager().getDefaultDisplay()
				.getHeight();
		// This counts the whole 40 dip rows that fit below 440 dip of screen, using integer
		// division. If 440 dip is 1320 px and 40 dip is 120 px, a 1920 px screen gives (1920 -
		// 1320) / 120 = 5. A screen shorter than 440 dip gives zero or less, so 3 is used.
		firstLimit = (screenHeight - UiHelper.dipToPx(getActivity(), 440))
				/ UiHelper.dipToPx(getActivity(), 40);
		if (firstLimit <= 0) {
			firstLimit = 3;
		}
		int downBound = UiHelper.dipToPx(getActivity(), 100);
		// The product is truncated, so a firstLimit of 5 gives 3 and a firstLimit of 1 gives 0,
		// which the check below raises to 1.
		nextLimit = (int) ((double) firstLimit * 0.6);
		if (nextLimit <= 0) {
			nextLimit = 1;
		}

		Log.e("ycl_test", "First_limit" + firstLimit);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		View v = inflater.inflate(
				Res.getResId("layout", "yyh_accountcenter_pay"), container,
				false);

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();

		openButton.setOnClickListener(new OpenShopClickListener(this));

		scrollView.setOnTouchListener(new LoadMoreTouchListener(this));

		moreButton.setOnClickListener(new BackClickListener(this));

		// With no open-shop listener the open row is hidden and the second hint text is shown.
		// Otherwise the row is visible with the first hint.
		if (YYHAccountCenter.openShopListener == null) {
			showState(2);
		} else {
			showState(1);
		}

		account = AccountManager.getCurrentUser();
		// Without a current user neither request is made, and the views keep the state set above.
		// The first page starts at offset 0.
		if (account != null) {
			AppListLoader.getInstance(getActivity(), null).loadBalance(
					new PayBalanceCallback(this), account.userName);
			AppListLoader.getInstance(getActivity(), null)
					.loadFirstPageRecords(
							new PayRecordFirstPageCallback(this),
							account.userName, 0);
		}
	}

	private void showState(int state) {

		yueMoneyIcon.setVisibility(View.INVISIBLE);
		yueAskView.setVisibility(View.VISIBLE);
		payRecordList.setVisibility(View.GONE);
		moreButton.setVisibility(View.GONE);
		huihuiHintIcon.setVisibility(View.VISIBLE);
		huihuiHintView.setVisibility(View.VISIBLE);

		switch (state) {
		case 1:
			emptyLayout.setVisibility(View.GONE);
			mainContentLayout.setVisibility(View.VISIBLE);
			openLayout.setVisibility(View.VISIBLE);
			huihuiHintView.setText(Res.getResId("string",
					"yyh_chongzhi_tixing1"));
			break;
		case 2:
			emptyLayout.setVisibility(View.GONE);
			mainContentLayout.setVisibility(View.VISIBLE);
			openLayout.setVisibility(View.INVISIBLE);
			huihuiHintView.setText(Res.getResId("string",
					"yyh_chongzhi_tixing2"));
			break;
		// State 0 swaps the main content for the empty layout and leaves the hint texts unchanged.
		// A value other than 0, 1 or 2 applies only the resets above.
		case 0:
			emptyLayout.setVisibility(View.VISIBLE);
			mainContentLayout.setVisibility(View.GONE);
			break;
		}

	}

	/** Loads the next page of pay records, stopping once more than 200 are held. */
	static void loadMoreRecords(FragCenterPay pay) {
		if (pay.records == null) {
			pay.records = new ArrayList();
		} else if (pay.records.size() > 200) {
			return;
		}
		pay.loading = false;
		// The next page starts right after the records already held. With 5 records the request
		// asks from offset 5, and after a null list is replaced by an empty one it asks from 0.
		pay.start = pay.records.size();
		pay.footerView.setVisibility(View.VISIBLE);
		if (pay.account == null) {
			pay.account = AccountManager.getCurrentUser();
		}
		AppListLoader.getInstance(pay.getActivity(), null)
				.loadFirstPageRecords(new PayRecordNextPageCallback(pay),
						pay.account.userName, pay.start);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		emptyLayout = (LinearLayout) view.findViewById(Res.getResId("id",
				"yyh_ll_empty"));
		view.findViewById(Res.getResId("id", "yyh_tv_empty_message"));

		mainContentLayout = (RelativeLayout) view.findViewById(Res.getResId(
				"id", "yyh_rl_main_content"));

		scrollView = (ScrollView) view.findViewById(Res.getResId("id",
				"yyh_sv"));

		aboveLayout = (RelativeLayout) view.findViewById(Res.getResId("id",
				"yyh_rl_above"));
		yueAskView = (TextView) view.findViewById(Res.getResId("id",
				"yyh_tv_yue_ask"));
		yueMoneyIcon = (ImageView) view.findViewById(Res.getResId("id",
				"yyh_iv_yue_money"));
		yueDouView = (TextView) view.findViewById(Res.getResId("id",
				"yyh_tv_yue_dou"));
		payRecordList = (MyNoScollListView) view.findViewById(Res.getResId(
				"id", "yyh_lv_pay_record"));

		moreButton = (TextView) view.findViewById(Res.getResId("id",
				"yyh_tv_more"));

		huihuiHintView = (TextView) view.findViewById(Res.getResId("id",
				"yyh_tv_huihui_hint"));

		huihuiHintIcon = (ImageView) view.findViewById(Res.getResId("id",
				"yyh_iv_huihui_hint"));

		openLayout = (LinearLayout) view.findViewById(Res.getResId("id",
				"yyh_ll_open"));
		openButton = (TextView) view.findViewById(Res.getResId("id",
				"yyh_tv_btn_open"));

		footerView = LayoutInflater.from(getActivity()).inflate(
				Res.getResId("layout",
						"yyh_account_center_listview_footer"), null);
		footerView.setVisibility(View.GONE);
		payRecordList.addFooterView(footerView);

		recordAdapter = new PayRecordAdapter(this);

		payRecordList.setAdapter(recordAdapter);

	}

	public boolean canBack() {

		// This is true only while the top area is GONE; a null view counts as not able to go back.
		boolean canBack = aboveLayout != null
				&& aboveLayout.getVisibility() == View.GONE;

		return canBack;
	}

	public void goBack() {

		selectedPosition = -1;
		moreButton.setText("更多记录");
		aboveLayout.setVisibility(View.VISIBLE);
		loading = false;
		moreButton.setClickable(true);

		// This runs only when more than firstLimit records are held. The extras go to the end of
		// moreRecords and records keeps the first firstLimit, so with firstLimit 5 and 12 records,
		// 7 move and 5 stay.
		if (records.size() > firstLimit) {
			if (moreRecords == null) {
				moreRecords = new ArrayList();
			}
			moreRecords.addAll(records.subList(firstLimit, records.size()));

			// The records are copied into a fresh list rather than kept as a subList view, so
			// records no longer depends on the list it was cut from.
			List list = new ArrayList();

			list.addAll(records.subList(0, firstLimit));

			records = list;

			recordAdapter.notifyDataSetChanged();

		}
	}
}
