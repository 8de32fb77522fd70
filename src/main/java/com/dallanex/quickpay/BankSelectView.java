/*
 * Builds the payment screen: a header with a logo, a hidden title, a back button and a more
 * button, and below it a content area that a new PageManager fills and the activity keeps. The
 * first page depends on the order. With a non-empty bank list, it is a bank option list whose taps
 * go to BankItemClickListener. Otherwise, the order's single bank is stored in the payment
 * parameters and the card-input page opens directly. onClick tells the buttons apart by their ids,
 * and the more button opens MorePage with MorePageCallback.
 */
package com.dallanex.quickpay;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import com.dallanex.quickpay.util.DialogUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public class BankSelectView extends RelativeLayout implements View.OnClickListener {

	/** 存储当前界面 */
	DallanexActivity activity;

	private TextView titleTV;

	private ImageView headerLogoIv;

	/**
	 * 默认构造函数,进行UI布局
	 * 
	 * @param activity
	 *            Activity上下文环境
	 */
	public BankSelectView(final DallanexActivity activity) {
		super(activity);

		this.activity = activity;
		// 设置全局布局参数
		this.setLayoutParams(new RelativeLayout.LayoutParams(Layouts.matchParams));
		// 设置整个布局的背景色
		this.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, "ump_qucikpay_bg"));

		// 创建头部信息
		final RelativeLayout commonHeaderLayout = new RelativeLayout(this.activity);

		// 设置id用于后面设置位置
		commonHeaderLayout.setId(1);
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Layouts.matchWrapParams);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		commonHeaderLayout.setLayoutParams(layoutParams);
		commonHeaderLayout.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, ""));

		final ImageView logoImage = new ImageView(this.activity);
		// Kept in a field so showLogo can make the logo visible again later.
		headerLogoIv = logoImage;
		logoImage.setImageResource(ResourceUtil.getDrawableId(this.activity, "ump_header_logo"));
		final RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(Layouts.wrapParams);
		// 将其放置在父窗体中间
		logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		logoImage.setLayoutParams(logoParams);
		// 将其加入到头部信息布局
		commonHeaderLayout.addView(logoImage);

		final TextView titleTextView = new TextView(this.activity);
		titleTV = titleTextView;
		titleTextView.setText("请选择银行卡");
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setTextSize(22);
		final RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(Layouts.wrapParams);
		// 将其放置在父窗体中间
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The title starts hidden, so the logo alone fills the header center; showLogo returns the
		// header to this state.
		titleTextView.setVisibility(View.GONE);
		commonHeaderLayout.addView(titleTextView, titleParams);

		// 设置header前一页按钮
		final Button backBtn = new Button(this.activity);
		final RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(Layouts.wrapParams);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backBtn.setLayoutParams(backParams);
		backBtn.setBackgroundDrawable(new ButtonStateDrawable(this.activity, "ump_header_back_btn_normal",
				"ump_header_back_btn_forcus").getStateDrawable());
		// Ids 4 and 5 are the values onClick switches on, so changing them here means changing the
		// cases there too.
		backBtn.setId(4);
		// 为按钮添加监相应监听器
		backBtn.setOnClickListener(this);
		// 将其加入到头部信息布局
		commonHeaderLayout.addView(backBtn);

		// 设置header更多按钮
		final Button moreBtn = new Button(this.activity);
		// onClick also checks this tag, so a view with id 5 but a different tag does nothing.
		moreBtn.setTag("more");
		final RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(Layouts.wrapParams);
		moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		moreParams.addRule(RelativeLayout.CENTER_VERTICAL);
		moreBtn.setLayoutParams(moreParams);
		moreBtn.setId(5);
		moreBtn.setBackgroundDrawable(new ButtonStateDrawable(this.activity, "ump_header_more_btn_normal",
				"ump_header_more_btn_touch").getStateDrawable());
		moreBtn.setOnClickListener(this);
		commonHeaderLayout.addView(moreBtn);

		this.addView(commonHeaderLayout);

		LinearLayout contentLayout = new LinearLayout(activity);
		// 添加内容页面
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(Layouts.matchParams);
		// Anchors the content under the header through the header's id 1; if that id changes, this
		// rule must change with it.
		contentLayoutParams.addRule(RelativeLayout.BELOW, 1);
		contentLayout.setLayoutParams(contentLayoutParams);
		this.addView(contentLayout);
		// 向PageManager中添加该页
		PageManager pageManager = new PageManager(activity, contentLayout, this);
		// The activity keeps this PageManager; onClick and MorePageCallback reach it later through
		// activity.getPageManager().
		activity.setPageManager(pageManager);
		// 展现是列表展现还是展现详情
		if (this.activity.orderInfo.getBankList() != null && this.activity.orderInfo.getBankList().size() != 0) {
			// This true survives even though hasBanks is declared below, because field
			// initializers run before the constructor body.
			hasBanks = true;
			final OptionListView commonOptionList = new OptionListView(activity);
			// When the lookup for group "1" returns null, group "0" is looked up instead.
			ArrayList items = OptionGroup.findGroupItems(activity.orderInfo.getBankList(), "1");
			if (items == null) {
				items = OptionGroup.findGroupItems(activity.orderInfo.getBankList(), "0");
			}
			final OptionListAdapter adapter = OptionListView.createAdapter(items, activity);
			commonOptionList.setAdapter(adapter);
			OptionListLayout viewContent = commonOptionList.getView();
			// The listener gets the list and the PageManager, so a tap can read the list's current
			// card type and push the next page.
			commonOptionList.setOnItemClickListener(new BankItemClickListener(this, commonOptionList, pageManager));
			try {
				pageManager.showPage(viewContent, true);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			try {
				// Without a bank list, the order's own bin bank id and name form the only bank,
				// and it is stored even when the id is empty.
				BankBean bankBean = new BankBean();
				bankBean.setBinBankId(activity.orderInfo.getBinBankId());
				bankBean.setBankName(activity.orderInfo.getBankName());

				activity.payParam.setBankBean(bankBean);
				// An empty or null id shows a toast, and no page is put into the content area.
				if (TextUtils.isEmpty(activity.orderInfo.getBinBankId())) {
					Toast.makeText(activity, "服务端银行列表为空", Toast.LENGTH_LONG).show();
				} else {
					View viewContent = new QuickPayCardView(activity, activity.payParam).getView();
					// 将界面放入PageManger中显示
					pageManager.showPage(viewContent, false);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * True only when the constructor found a non-empty bank list in the order.
	 */
	public boolean hasBanks = false;

	/**
	 * Restores the header's initial look, with the logo visible and the title gone; each view is
	 * changed only if it is not already in that state.
	 */
	public final void showLogo() {
		if (headerLogoIv != null && headerLogoIv.getVisibility() != View.VISIBLE) {
			headerLogoIv.setVisibility(View.VISIBLE);
		}

		if (titleTV != null && titleTV.getVisibility() != View.GONE) {
			titleTV.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 4:
			// The back button, id 4, cancels the payment through the activity.
			activity.cancelPay();
			break;
		case 5:
			if ("more".equals((String) v.getTag())) {
				// The more button logs the click, calls DialogUtil.closeDialog, resets the header
				// to the logo, then shows MorePage; MorePageCallback receives this view so it can
				// reach the activity.
				Analytics.trackClick(activity, PageTitles.getPageTitle(BankSelectView.class),
						"", true);
				DialogUtil.closeDialog(activity);
				try {
					showLogo();
					View viewContent = new MorePage(activity).getView();
					activity.getPageManager().showPage(viewContent, new MorePageCallback(this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
}
