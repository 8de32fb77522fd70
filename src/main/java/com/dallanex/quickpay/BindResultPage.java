/*
 * Builds the result page shown after a card is linked. The constructor stores the outcome, card
 * number and parameter bean, and immediately reports the result code to the hosting activity. On
 * code "0000", buildContent stacks a coloured banner naming the bank and card type, a block of
 * card details and a return button whose click finishes the activity. On any other code it adds
 * nothing and asks the page manager to go back. getBindInfoView separately assembles an order
 * summary with a formatted amount. All sizes pass through DensityUtil.dip2px.
 */
package com.dallanex.quickpay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

public class BindResultPage extends BasePage {

	private String resultCode;
	private final String resultMessage;
	private final UmpSdkParamBean paramBean;
	private final String cardNumber;
	/**
	 * When true, the pay-info block also shows the holder name and the identity number.
	 */
	private final boolean showCardHolder;
	/**
	 * View id given to the return button created in buildContent.
	 */
	public static int buttonId = 0x500001;
	private View.OnClickListener forwardListener = new ForwardClickListener(this);
	private final UmpPayInfoBean payInfo;
	
	/**
	 * Builds a padded panel of order rows, then a divider image, then a centred success icon and
	 * text. The row values come from activity.orderInfo.
	 */
	protected View getBindInfoView() {
		LinearLayout contentLayout = new LinearLayout(activity);
		contentLayout.setPadding(DensityUtil.dip2px(activity, 10), 0, DensityUtil.dip2px(activity, 10), 0);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundResource(ResourceUtil.getDrawableId(activity, "ump_order_detail_bg"));

		LinearLayout inContentLayout = new LinearLayout(activity);
		inContentLayout.setLayoutParams(createLinearFill());
		inContentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams paymentInfoLayoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) createLinearMatchWidth());
		inContentLayout.setPadding(DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 10), DensityUtil.dip2px(activity, 10),
				DensityUtil.dip2px(activity, 10));
		inContentLayout.setLayoutParams(paymentInfoLayoutParams);
		View orderId = createInfoRow("", "订单编号：", "ump_base_icon_no", activity.orderInfo.getOrderId());
		View itemName = createInfoRow("", "商品名称：", "ump_base_icon_goods_name", activity.orderInfo.getGoodsName());
		// The second and fourth rows get a light background so the rows alternate.
		itemName.setBackgroundColor(0xFFEEEEE7);
		View desc = createInfoRow("", "订单描述：", "ump_base_icon_goods_lable", activity.orderInfo.getOrderDesc());
		View orderTime = createInfoRow("", "订单时间：", "ump_base_icon_time", activity.orderInfo.getOrderTime());
		orderTime.setBackgroundColor(0xFFEEEEE7);
		String wholeString = activity.orderInfo.getAmount();
		String resultStr = "";
		// the last two digits of the amount are the fractional part
		if(wholeString.length()> 2){
			String s1 = wholeString.substring(wholeString.length()-2, wholeString.length());
			if(s1.equals("00")){
				resultStr = wholeString.substring(0, wholeString.length()-2);
			}else{
				resultStr = wholeString.substring(0, wholeString.length()-2) + "." + wholeString.substring(wholeString.length()-2, wholeString.length());
			}
		}else if(wholeString.length() == 2){
			resultStr = "0."+ wholeString;
		}else if(wholeString.length() == 1) {
			resultStr = "0.0"+ wholeString;
		}
		// The amount row uses the extra colour argument 0xFFFF8400 and appends the currency unit
		// 元.
		View amount = createInfoRow("", "消费金额：", "ump_base_icon_goods_amout", resultStr + "元", 0xFFFF8400);
		inContentLayout.addView(orderId);
		inContentLayout.addView(itemName);
		inContentLayout.addView(desc);
		inContentLayout.addView(orderTime);
		inContentLayout.addView(amount);
		
		LinearLayout signLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams signLayoutParams = createLinearMatchWidth();
		signLayoutParams.setMargins(0, DensityUtil.dip2px(activity, 10), 0, DensityUtil.dip2px(activity, 10));
		signLayout.setGravity(Gravity.CENTER);
		signLayout.setLayoutParams(signLayoutParams);
		signLayout.setOrientation(LinearLayout.HORIZONTAL);
		ImageView finished = new ImageView(activity);
		LinearLayout.LayoutParams finishedParams = createLinearWrap();
		finishedParams.gravity = Gravity.CENTER;
		finished.setBackgroundResource(ResourceUtil.getDrawableId(activity, "ump_pay_success"));
		finishedParams.setMargins(0, 0, 0, 0);
		finished.setLayoutParams(finishedParams);
		signLayout.addView(finished);

		TextView signText = new TextView(activity);
		LinearLayout.LayoutParams signParams = createLinearWrap();
		signParams.setMargins(DensityUtil.dip2px(activity, 10), 0, 0, 0);
		signParams.gravity = Gravity.CENTER;
		signText.setTextColor(ColorTheme.colorBlack);
		signText.setTextSize(18f);
		signText.setLayoutParams(signParams);
		String content = "完成签约！";
		signText.setText(content);
		signLayout.addView(signText);
		contentLayout.addView(inContentLayout);
		contentLayout.addView(createImage("ump_orderdetail_divideline"));
		contentLayout.addView(signLayout);
		return contentLayout;
	}
	public BindResultPage(DallanexActivity activity, String resultCode, String resultMessage,
			UmpSdkParamBean sdkParamBean, String cardNumber, boolean showCardHolder) {
		super(activity, "关联结果页", true);
		this.resultCode = resultCode;
		this.resultMessage = resultMessage;
		this.paramBean = sdkParamBean;
		this.cardNumber = cardNumber;
		this.showCardHolder = showCardHolder;
		// sdkParamBean must be non-null here, because the constructor reads from it straight away.
		this.payInfo = sdkParamBean.getPayInfoBean();
		// Reported during construction, before buildContent runs, so the activity holds the code
		// whether or not the success view is built.
		activity.setResultCode(resultCode);
	}

	@Override
	protected final void buildContent(LinearLayout parent) {
		// Comparing from the literal means a null resultCode takes the else branch instead of
		// throwing.
		if ("0000".equals(resultCode)) {
			parent.addView(getResultView());
			parent.addView(createPayInfoView(payInfo));
			LinearLayout.LayoutParams layoutParams = createLinearMatchWidth();
			layoutParams.setMargins(DensityUtil.dip2px(activity, 18), DensityUtil.dip2px(activity, 70),
					DensityUtil.dip2px(activity, 18), 0);

			// The label is padded with spaces between its two characters.
			Button btn = (Button) createButton(buttonId, "返        回");
			btn.setLayoutParams(layoutParams);
			// Swaps in the forward images: pressed or focused shows the "forcus" image, and
			// enabled shows the normal one.
			btn.setBackgroundDrawable(new ButtonStateDrawable(activity, "ump_forward_btn_normal", "ump_forward_btn_forcus").getStateDrawable());
			btn.setOnClickListener(forwardListener);
			parent.addView(btn);
		} else {
			// The failure path adds no views and leaves this page through the page manager.
			activity.getPageManager().goBack();
		}

	}

	/**
	 * Returns a horizontal row of two grey 16sp labels. The title view gets id 3429497 and the
	 * content view 3429496; createPayInfoView relies on the title id to replace the title text.
	 */
	private LinearLayout createTextRow(String title, String content) {
		LinearLayout bankNameView = new LinearLayout(activity);
		LinearLayout.LayoutParams bankNameParams = createLinearMatchWidth();
		bankNameParams.setMargins(0, DensityUtil.dip2px(activity, 4), 0, DensityUtil.dip2px(activity, 4));
		bankNameView.setLayoutParams(bankNameParams);
		bankNameView.setOrientation(LinearLayout.HORIZONTAL);

		TextView bankView = new TextView(activity);
		bankView.setId(3429497);
		LinearLayout.LayoutParams bankParams = createLinearWrap();
		int fontSize = 16;
		bankView.setLayoutParams(bankParams);
		bankView.setText(title);
		bankView.setTextSize(fontSize);
		bankView.setTextColor(Color.GRAY);
		bankNameView.addView(bankView);
		TextView bankCardId = new TextView(activity);
		bankCardId.setId(3429496);
		LinearLayout.LayoutParams blindingBankParams = createLinearWrap();
		bankCardId.setLayoutParams(blindingBankParams);
		bankCardId.setText(content);
		bankCardId.setTextSize(fontSize);
		bankCardId.setTextColor(Color.GRAY);
		bankNameView.addView(bankCardId);
		return bankNameView;
	}

	/**
	 * Orange banner with the success icon at the left, a white 23sp heading to its right, and
	 * resultMessage beneath the heading, aligned with its left edge.
	 */
	private View getResultView() {
		RelativeLayout resultView = new RelativeLayout(activity);
		resultView.setLayoutParams(createLinearMatchWidth());
		resultView.setPadding(0, 0, 0, DensityUtil.dip2px(activity, 19));
		resultView.setBackgroundColor(0xFFE58A12);
		ImageView imageView = new ImageView(activity);
		imageView.setId(3417172);
		RelativeLayout.LayoutParams imageLayoutParams = createRelativeWrap();
		imageLayoutParams.setMargins(DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, 19), 0, 0);
		imageView.setLayoutParams(imageLayoutParams);
		imageView.setBackgroundResource(ResourceUtil.getDrawableId(activity, "ump_pay_success"));
		resultView.addView(imageView);
		TextView textView = new TextView(activity);
		RelativeLayout.LayoutParams textLayoutParams = createRelativeWrap();
		textLayoutParams.setMargins(DensityUtil.dip2px(activity, 4), DensityUtil.dip2px(activity, 19), 0, 0);
		// Positions the heading against the icon by id 3417172, so this id and the one set on the
		// ImageView must match.
		textLayoutParams.addRule(RelativeLayout.RIGHT_OF, 3417172);
		textView.setLayoutParams(textLayoutParams);
		String prefix =  getCardtypeName();
		textView.setText("已开通" + paramBean.getBankBean().getBankName() + prefix);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(23f);
		// The message view below refers to this id through ALIGN_LEFT and BELOW.
		textView.setId(3417173);
		resultView.addView(textView);
		TextView message = new TextView(activity);
		RelativeLayout.LayoutParams messageParams = createRelativeWrap();
		// 40/3 dp, about 13.3 dp, converted to pixels. The text size below is 44/3, about 14.7 sp.
		messageParams.topMargin = DensityUtil.dip2px(activity, 40f / 3);
		messageParams.addRule(RelativeLayout.ALIGN_LEFT, 3417173);
		messageParams.addRule(RelativeLayout.BELOW, 3417173);
		message.setLayoutParams(messageParams);
		message.setIncludeFontPadding(false);
		message.setText(resultMessage);
		message.setTextColor(0xFF983200);
		message.setTextSize(44f / 3);
		resultView.addView(message);
        return resultView;
	}
	
	/**
	 * Card type "1" gives the credit-card label 信用卡. Any other value, including null, gives the
	 * debit-card label 借记卡.
	 */
	private String getCardtypeName() {
		String cardtype = paramBean.getCardType();
		String prefix = null;
		if ("1".equals(cardtype)) {
			prefix = "信用卡";
		} else {
			prefix = "借记卡";
		}
		return prefix;
	}
	
	/**
	 * Vertical block made of a 20sp heading, a grey line, the card number row, optional
	 * holder-name and identity-number rows, the reserved mobile number row and a closing line.
	 * Side margins are 20 dp, and the top margin is twice that.
	 */
	public final LinearLayout createPayInfoView(UmpPayInfoBean payInfoBean) {
		LinearLayout ret = new LinearLayout(activity);
		LinearLayout.LayoutParams linlp = createLinearMatchWidth();
		int margin = DensityUtil.dip2px(activity, 20f);
		linlp.setMargins(margin, margin * 2, margin, 0);
		ret.setLayoutParams(linlp);
		ret.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(activity);
		LinearLayout.LayoutParams tvlp = createLinearWrap();
		tvlp.setMargins(0, 0, 0, DensityUtil.dip2px(activity, 6f));
		tv.setLayoutParams(tvlp);

		tv.setText(getCardtypeName() + "信息");
		tv.setTextSize(20f);
		tv.setTextColor(Color.BLACK);
		ret.addView(tv);
		ret.addView(getLine());

		ret.addView(createTextRow(getCardtypeName() + "卡号：", cardNumber));
		if (showCardHolder) {
			// the middle characters are drawn transparent and only take up space
			SpannableString content = new SpannableString("姓占位符名：");
			// Characters at indices 1 to 3 are hidden, so only the first character, the last
			// character and the colon are visible.
			content.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 1, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			LinearLayout l = createTextRow("", payInfoBean.getCardHolder());
			// Finds the title view by the id that createTextRow assigns, then swaps in the
			// spannable label.
			TextView titleTv = (TextView) l.findViewById(3429497);

			titleTv.setText(content);
			ret.addView(l);
			// Upper-casing shows any letters in the identity number as capitals, for example a
			// trailing x as X.
			ret.addView(createTextRow("身份证号码：", payInfoBean.getIdentityCode().toUpperCase()));
		}
		ret.addView(createTextRow("银行预留手机号码：", payInfoBean.getMobileId()));
		ret.addView(getLine());
		return ret;
	}


	protected View getLine() {
		ImageView iv = new ImageView(activity);
		// -1 is a MATCH_PARENT width. The height is 1 raw pixel, not converted from dp.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, 1);
		lp.setMargins(DensityUtil.dip2px(activity, 5f), DensityUtil.dip2px(activity, 5f),
				DensityUtil.dip2px(activity, 5f), 0);
		iv.setLayoutParams(lp);

		iv.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
		return iv;
	}
}
