package com.fentenix.pay.mobile.iapppaysecservice.payplugin.oneclick;

import com.fentenix.oneclickpay.IPayCallBack;
import com.fentenix.oneclickpay.PayUtil;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayCenterClient;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayResultHelper;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.OrderPayHandler;

import org.json.JSONObject;

/**
 * Pay type 21, one-click card pay: the pay server takes the payment by the type, then one-click
 * pay (PayUtil) pays the order (its id, fee point, price and title as the pay data) with a bank
 * card. Its result goes to onAfterHandler (success: empty status and info; cancel or failure: the
 * message and the code), then to the result path, which has the pay server give the outcome after
 * a success and leaves the user on the pay page with the message otherwise.
 */
public class OneClickPayHandler extends OrderPayHandler {

	public OneClickPayHandler(PayActivity act, String title, String orderId, String feeId, int price, int charge) {
		super(act, 21, title, orderId, feeId, price, charge);
	}

	@Override
	public void handler() {
		mAct.pay(mRequest, new JSONObject(), new PayActivity.Answer() {
			public void onAnswer(JSONObject answer) {
				if (answer.optInt("RetCode") != 0) {
					new PayResultHelper(mAct).handleAnswer(21, answer);
					return;
				}
				String payData = PayCenterClient.json("orderId", mRequest.orderId, "feeId", mRequest.feeId, "price", mRequest.price,
						"title", mTitle).toString();
				PayUtil.pay(mAct.mActivity, payData, new IPayCallBack() {
					public void paysucess() {
						result("", 0);
					}

					public void paycancel() {
						payfailed(PayUtil.ONEKEY_PAY_CANCEL, "已取消");
					}

					public void payfailed(int errorCode, String error) {
						result(error, errorCode);
					}
				});
			}
		});
	}
}
