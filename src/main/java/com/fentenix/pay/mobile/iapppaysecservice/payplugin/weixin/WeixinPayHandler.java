package com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin;

import android.content.Intent;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.BasePayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ToolUtils;

import org.json.JSONObject;

/**
 * Pay type 29, WeChat pay: the pay server takes the payment and gives its prepay id, WeChat is
 * asked to pay it (ACTION_PAY to its package, with the order and this app's package) and answers
 * by starting <app>.wxapi.WXPayEntryActivity with "code" (0: WeChat took the payment) and "msg",
 * which hands them to the handler that waits.
 */
public class WeixinPayHandler extends BasePayHandler {
	public static final String WX_PACKAGE = "com.tencent.mm";
	public static final String ACTION_PAY = WX_PACKAGE + ".action.PAY";
	private static WeixinPayHandler waiting;

	protected final PayInfo mPayInfo;
	protected final boolean mIsCharge;

	public WeixinPayHandler(PayActivity act, PayInfo payInfo, boolean isCharge, int price, String orderId, String feeId) {
		super(act, 29, price, orderId, feeId);
		mPayInfo = payInfo;
		mIsCharge = isCharge;
	}

	@Override
	public void handler() {
		if (!ToolUtils.isPackageInstalled(mAct.mActivity, WX_PACKAGE)) {
			mAct.toast("请先安装微信");
			return;
		}
		mAct.pay(mRequest, new JSONObject(), new PayActivity.Answer() {
			public void onAnswer(JSONObject answer) {
				if (answer.optInt("RetCode") != 0) {
					result(answer.optString("ErrorMsg"), answer.optInt("RetCode"));
					return;
				}
				waiting = WeixinPayHandler.this;
				mAct.mActivity.startActivity(new Intent(ACTION_PAY).setPackage(WX_PACKAGE).putExtra("prepayId", answer.optString("prepayId"))
						.putExtra("package", mAct.mActivity.getPackageName()).putExtra("goods", mPayInfo.goodsName)
						.putExtra("amount", mPayInfo.amount).putExtra("ext", mPayInfo.ext));
			}
		});
	}

	/** WeChat's answer, as WXPayCallbackActivity got it: to the waiting handler. */
	static void onResp(Intent answer) {
		WeixinPayHandler handler = waiting;
		waiting = null;
		if (handler != null) {
			handler.result(answer.getStringExtra("msg"), answer.getIntExtra("code", -1));
		}
	}
}
