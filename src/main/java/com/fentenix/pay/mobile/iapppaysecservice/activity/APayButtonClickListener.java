/*
 * Routes a tap on a pay button to the payment flow that matches the schema's payType. Before
 * routing, it records the chosen schema, charge rate, final price and pay type on the PayActivity
 * and logs a stats event, so every branch reads the same prepared state. Types 2, 8 and 18 save
 * the current view on the tab's UI stack and show a plugin view instead. Types 4/5 and 7 start at
 * once, and the remaining types start their handler inside the ICallBack passed to
 * showPayChargeRateMsgDlg. Several branches share the static PayResultHelper fields payTypeInfo,
 * isCharging and chargePrice.
 */
package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.fentenix.pay.stats.EventRecorder;
import com.fentenix.pay.mobile.protocol.schema.PaytypeSchema;
import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.protocol.request.DescribedPayRequest;
import com.fentenix.pay.mobile.iapppaysecservice.activity.tab.BaseTab;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayResultHelper;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayInfo;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayPluginManager;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay.AlipayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.huajian.HuajianPayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.oneclick.OneClickPayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype13.PayType13Handler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype16.PayType16Handler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype18.PayType18Plugin;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype2.PayType2Plugin;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype25.PayType25Handler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype26.PayType26Handler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype8.PayType8Plugin;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.paytype9.PayType9Handler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin.WeixinPayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.alt.AltPayLayout;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.standard.CardPayLayout;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.standard.StandardPayLayout;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ChannelInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.LayoutConfig;

public class APayButtonClickListener {
	/**
	 * Static, so it is shared by every caller and is overwritten on each click with the rate for
	 * the schema just chosen.
	 */
	public static int PAY_CHARGE = 0;

	/**
	 * baseTab.mAct must be non-null, and every branch except 7 and default dereferences
	 * mFeeinfoSchema, and all but 4/5 also mPricingMessageResponse, so both must be loaded before
	 * a button can be tapped.
	 */
	public static void onClick(final BaseTab baseTab,
			final PaytypeSchema aPayTypeSchema, final String btnTxt) {
		final PayActivity activity = baseTab.mAct;

		activity.getRegFeeType();

		PAY_CHARGE = activity.getPayChargeRateInt(aPayTypeSchema);
		activity.mCurPaytypeSchema = aPayTypeSchema;
		// mFinalPrice is treated as hundredths: the branches below divide it by 100 to build a
		// two-decimal amount.
		activity.mFinalPrice = activity.getFinalPricePay(aPayTypeSchema);

		// Kept as a final local so the anonymous handler in the 4/5 branch can capture it.
		final int payType = aPayTypeSchema.payType;
		activity.mPayType = aPayTypeSchema.payType;

		// 记录支付按钮点击：有按钮文字时记文字，否则记支付方式
		if (btnTxt != null) {
			EventRecorder.getInstance(activity.mActivity).record(1204, btnTxt);
		} else {
			// Concatenating with an empty string turns the int pay type into the event text, so
			// type 9 is recorded as "9".
			EventRecorder.getInstance(activity.mActivity).record(1302, "" + activity.mPayType);
		}

		// Only the plugin branches (2, 8, 18) use this label.
		final String payName = aPayTypeSchema.name + "支付";
		activity.mBaseTab = baseTab;
		switch (payType) {
		case 1:
			// The handler is created only inside the callback, so no payment starts until
			// showPayChargeRateMsgDlg invokes onCallBack.
			activity.showPayChargeRateMsgDlg(new ICallBack() {

				@Override
				public void onCallBack() {
					PayInfo wPayInfo = new PayInfo();
					wPayInfo.goodsName = activity.mPricingMessageResponse.getGoodsName();// 商品名
					wPayInfo.goodsDesc = activity.mPricingMessageResponse.getGoodsDesc();
					// Locale.US keeps the decimal point a dot whatever the device locale, and a
					// price of 1050 gives "10.50", while 5 gives "0.05".
					wPayInfo.amount = String.format(java.util.Locale.US, "%2.2f",
							(baseTab.mAct.mFinalPrice / 100.0));
					// The order id and fee id are joined with no separator, so "A1" and "F9"
					// become "A1F9".
					wPayInfo.ext = activity.mPricingMessageResponse.getOrderId()
							+ activity.mFeeinfoSchema.getFeeId();
					// Both static fields are set before the handler starts, so PayResultHelper
					// sees this price for the charge.
					PayResultHelper.isCharging = false;
					PayResultHelper.chargePrice = baseTab.mAct.mFinalPrice;
					new AlipayHandler(activity, wPayInfo, false, baseTab.mAct.mFinalPrice, activity.mPricingMessageResponse.getOrderId(), activity.mFeeinfoSchema.getFeeId()) {

						@Override
						public void onAfterHandler(String resultStatus, String resultInfo) {

						}
					}.handler();

				}
			}, aPayTypeSchema);
			break;
		case 2: {
			// The view currently shown is saved before mCurrentViewBean is replaced by the
			// plugin's view.
			baseTab.mUiStack.push(baseTab.mCurrentViewBean);
			PayRequest payRequest = new PayRequest();
			payRequest.payType = 2;
			// This static value may hold a result stored earlier by the 9, 21 or 29 branch.
			payRequest.payTypeInfo = PayResultHelper.payTypeInfo;
			payRequest.price = baseTab.mAct.mFinalPrice;
			// This branch sets both price and payPrice to the final price, while type 8 sets only
			// price.
			payRequest.payPrice = baseTab.mAct.mFinalPrice;
			payRequest.feeId = activity.mFeeinfoSchema.getFeeId();
			payRequest.orderId = activity.mPricingMessageResponse.getOrderId();
			PayType2Plugin plugin;
			// The layout flag picks the alternate layout, and otherwise StandardPayLayout.
			if (LayoutConfig.useAltLayout) {
				plugin = new PayType2Plugin(baseTab, payName, aPayTypeSchema, payRequest, AltPayLayout.create(baseTab.mAct.mActivity));
			} else {
				plugin = new PayType2Plugin(baseTab, payName, aPayTypeSchema, payRequest, StandardPayLayout.create(baseTab.mAct.mActivity));
			}
			// init runs before mViewBean is read, so the tab takes the view that init prepared.
			plugin.init();
			baseTab.mCurrentViewBean = plugin.mViewBean;
			break;
		}
		case 4:
		case 5: {
			HuajianPayHandler huajianHandler = new HuajianPayHandler(activity,
					baseTab.mRootView, aPayTypeSchema, baseTab.mAct.mFinalPrice, payType,
					activity.mFeeinfoSchema.getFeeId()) {

				@Override
				public void onAfterHandler(String resultStatus, String resultInfo) {
					// 类型4和5各取各自的通道信息
					ChannelInfo channelInfo = payType == 4
							? PayPluginManager.getInstance((Context) activity.mActivity).getFirstChannelInfo(activity.mActivity)
							: PayPluginManager.getInstance((Context) activity.mActivity).getSecondChannelInfo(activity.mActivity);
					// resultInfo must be a decimal integer string, because null or non-numeric
					// text makes parseInt throw NumberFormatException.
					new PayResultHelper(activity).handleResult(payType, resultStatus, channelInfo, Integer.parseInt(resultInfo));
				}
			};
			// The tab is assigned before handler() is called, so it is already set while the
			// handler runs.
			huajianHandler.baseTab = baseTab;
			huajianHandler.handler();
			break;
		}
		case 7:
			activity.mBaseTab = baseTab;
			// This branch reads no fee or pricing data and shows no charge-rate dialog.
			activity.handleAiBeiBi(true);
			break;
		case 8: {
			PayRequest payRequest = new PayRequest();
			payRequest.payType = 8;
			payRequest.payTypeInfo = PayResultHelper.payTypeInfo;
			payRequest.price = baseTab.mAct.mFinalPrice;
			payRequest.feeId = activity.mFeeinfoSchema.getFeeId();
			payRequest.orderId = activity.mPricingMessageResponse.getOrderId();
			// Unlike type 2, the view is pushed after the request is built, but still before the
			// plugin view replaces it.
			baseTab.mUiStack.push(baseTab.mCurrentViewBean);
			PayType8Plugin plugin;
			if (LayoutConfig.useAltLayout) {
				plugin = new PayType8Plugin(baseTab, payName, aPayTypeSchema, payRequest, AltPayLayout.create(activity.mActivity));
			} else {
				// Without the alternate layout, this type uses CardPayLayout rather than
				// StandardPayLayout.
				plugin = new PayType8Plugin(baseTab, payName, aPayTypeSchema, payRequest, CardPayLayout.create(activity.mActivity));
			}
			plugin.init();
			baseTab.mCurrentViewBean = plugin.mViewBean;
			break;
		}
		case 9:
			activity.showPayChargeRateMsgDlg(new ICallBack() {

				@Override
				public void onCallBack() {
					DescribedPayRequest viettelInfo = new DescribedPayRequest();
					viettelInfo.price = baseTab.mAct.mFinalPrice;
					viettelInfo.payType = 9;
					viettelInfo.payTypeInfo = PayResultHelper.payTypeInfo;
					// This branch reads the waresName and waresDesc fields directly and joins them
					// with one space.
					viettelInfo.description = activity.mPricingMessageResponse.waresName
							+ " "
							+ activity.mPricingMessageResponse.waresDesc;
					viettelInfo.feeId = activity.mFeeinfoSchema.getFeeId();
					viettelInfo.orderId = activity.mPricingMessageResponse.getOrderId();
					new PayType9Handler(activity, viettelInfo) {
						@Override
						public void onAfterHandler(String resultStatus, String resultInfo) {
							// Only when status and info are both non-empty is the status kept in
							// the shared payTypeInfo, and otherwise leadReg is called.
							if ((!TextUtils.isEmpty(resultStatus))
									&& (!TextUtils.isEmpty(resultInfo))) {
								PayResultHelper.payTypeInfo = resultStatus;
							} else {
								activity.leadReg();
							}
						}
					}.handler();
				}
			}, aPayTypeSchema);
			break;
		case 13:
			activity.showPayChargeRateMsgDlg(new ICallBack() {

				@Override
				public void onCallBack() {
					// The title is the goods name and description joined by a space, and the final
					// 0 is passed unchanged to the handler.
					String googleTitle = activity.mPricingMessageResponse.getGoodsName() + " "
							+ activity.mPricingMessageResponse.getGoodsDesc();
					new PayType13Handler(
							activity, googleTitle,
							activity.mPricingMessageResponse.getOrderId(),
							activity.mFeeinfoSchema.getFeeId(),
							baseTab.mAct.mFinalPrice, 0) {
						@Override
						public void onAfterHandler(String resultStatus,
								String resultInfo) {

						}

					}.handler();
				}

			}, aPayTypeSchema);
			break;
		case 16:
			activity.showPayChargeRateMsgDlg(new ICallBack() {

				@Override
				public void onCallBack() {
					String aliTitle = activity.mPricingMessageResponse.getGoodsName() + " "
							+ activity.mPricingMessageResponse.getGoodsDesc();
					new PayType16Handler(
							activity, aliTitle,
							activity.mPricingMessageResponse.getOrderId(),
							activity.mFeeinfoSchema.getFeeId(),
							baseTab.mAct.mFinalPrice, 0) {

						@Override
						public void onAfterHandler(String resultStatus,
								String resultInfo) {
							// Result handling is left to the superclass.
							super.onAfterHandler(resultStatus, resultInfo);

						}
					}.handler();

				}
			}, aPayTypeSchema);
			break;
		case 18: {
			// The menu is hidden before the plugin view is built.
			activity.hideMenuLy();
			PayRequest payRequest = new PayRequest();
			payRequest.price = baseTab.mAct.mFinalPrice;
			payRequest.payPrice = baseTab.mAct.mFinalPrice;
			payRequest.feeId = activity.mFeeinfoSchema.getFeeId();
			payRequest.orderId = activity.mPricingMessageResponse.getOrderId();
			payRequest.payType = 18;
			payRequest.payTypeInfo = PayResultHelper.payTypeInfo;
			baseTab.mUiStack.push(baseTab.mCurrentViewBean);
			PayType18Plugin plugin;
			if (LayoutConfig.useAltLayout) {
				plugin = new PayType18Plugin(baseTab, payName, aPayTypeSchema, payRequest, AltPayLayout.create(baseTab.mAct.mActivity));
			} else {
				plugin = new PayType18Plugin(baseTab, payName, aPayTypeSchema, payRequest, StandardPayLayout.create(baseTab.mAct.mActivity));
			}
			plugin.init();
			baseTab.mCurrentViewBean = plugin.mViewBean;
			break;
		}
		case 21:
			activity.showPayChargeRateMsgDlg(new ICallBack() {

				@Override
				public void onCallBack() {
					// 未登录时先引导登录
					if (!activity.IFACTIVE) {
						// When IFACTIVE is false, no handler is created: the user gets a toast and
						// is sent to login, and must tap again afterwards.
						Toast.makeText(activity.mActivity, "为了您的账户安全,请先登录",
								Toast.LENGTH_SHORT).show();
						activity.payActivityLogin();
					} else {
						String onpePayTitle = activity.mPricingMessageResponse.getGoodsName() + " "
								+ activity.mPricingMessageResponse.getGoodsDesc();
						new OneClickPayHandler(
								activity, onpePayTitle,
								activity.mPricingMessageResponse.getOrderId(),
								activity.mFeeinfoSchema.getFeeId(),
								baseTab.mAct.mFinalPrice, 0) {

							@Override
							public void onAfterHandler(String resultStatus,
									String resultInfo) {
								if ((!TextUtils.isEmpty(resultStatus))
										&& (!TextUtils.isEmpty(resultInfo))) {
									// This branch stores resultInfo, while branches 9 and 29 store
									// resultStatus.
									PayResultHelper.payTypeInfo = resultInfo;
								} else {
									activity.leadReg();
								}
							}

						}.handler();
					}
				}
			}, aPayTypeSchema);
			break;
		case 25:
			activity.showPayChargeRateMsgDlg(new ICallBack() {

				@Override
				public void onCallBack() {
					// Built the same way as the type 13 title.
					String okTitle = activity.mPricingMessageResponse.getGoodsName() + " "
							+ activity.mPricingMessageResponse.getGoodsDesc();
					new PayType25Handler(
							activity, okTitle,
							activity.mPricingMessageResponse.getOrderId(),
							activity.mFeeinfoSchema.getFeeId(),
							baseTab.mAct.mFinalPrice, 0) {

						@Override
						public void onAfterHandler(String resultStatus,
								String resultInfo) {

						}
					}.handler();

				}
			}, aPayTypeSchema);
			break;
		case 26:
			activity.showPayChargeRateMsgDlg(new ICallBack() {

				@Override
				public void onCallBack() {
					String fentenixTitle = activity.mPricingMessageResponse.getGoodsName() + " "
							+ activity.mPricingMessageResponse.getGoodsDesc();
					// The flag is set before the handler starts, so it is already true while that
					// handler runs.
					activity.isNowpay = true;
					new PayType26Handler(
							activity, fentenixTitle,
							activity.mPricingMessageResponse.getOrderId(),
							activity.mFeeinfoSchema.getFeeId(),
							baseTab.mAct.mFinalPrice, 0) {

						@Override
						public void onAfterHandler(String resultStatus,
								String resultInfo) {

						}
					}.handler();

				}
			}, aPayTypeSchema);
			break;
		case 29:
			activity.showPayChargeRateMsgDlg(new ICallBack() {

				@Override
				public void onCallBack() {
					// The amount and ext are built exactly as in the type 1 branch.
					PayInfo wPayInfo = new PayInfo();
					wPayInfo.goodsName = activity.mPricingMessageResponse.getGoodsName();// 商品名
					wPayInfo.goodsDesc = activity.mPricingMessageResponse.getGoodsDesc();
					wPayInfo.amount = String.format(java.util.Locale.US, "%2.2f",
							(baseTab.mAct.mFinalPrice / 100.0));
					wPayInfo.ext = activity.mPricingMessageResponse.getOrderId()
							+ activity.mFeeinfoSchema.getFeeId();
					PayResultHelper.isCharging = false;
					PayResultHelper.chargePrice = baseTab.mAct.mFinalPrice;
					new WeixinPayHandler(activity, wPayInfo, false, baseTab.mAct.mFinalPrice, activity.mPricingMessageResponse.getOrderId(), activity.mFeeinfoSchema.getFeeId()) {
						@Override
						public void onAfterHandler(String resultStatus, String resultInfo) {
							// On empty status or info nothing happens, with no leadReg call as in
							// branches 9 and 21.
							if (!TextUtils.isEmpty(resultStatus)
									&& !TextUtils.isEmpty(resultInfo)) {
								PayResultHelper.payTypeInfo = resultStatus;
							}
						}

					}.handler();

				}
			}, aPayTypeSchema);
			break;
		// Unknown types start no payment, though the activity state and the stats event were
		// already updated above.
		default:
			break;
		}

	}

}
