package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayResultHelper;
import com.fentenix.pay.mobile.protocol.request.PayRequest;

import org.json.JSONObject;

/**
 * A pay type whose payment runs off the pay page (another app, a service, SMS or the pay server
 * itself): handler() starts it, onAfterHandler(status, info) takes the channel's result. Here
 * handler() has the pay server pay the order by the type, and onAfterHandler hands the result
 * (info: the result code, "0" when the channel took the payment) to the result path.
 */
public abstract class BasePayHandler {
	public final PayActivity mAct;
	protected final PayRequest mRequest;

	protected BasePayHandler(PayActivity act, PayRequest request) {
		mAct = act;
		mRequest = request;
	}

	protected BasePayHandler(PayActivity act, int payType, int price, String orderId, String feeId) {
		this(act, new PayRequest());
		mRequest.payType = payType;
		mRequest.payTypeInfo = PayResultHelper.payTypeInfo;
		mRequest.price = price;
		mRequest.payPrice = price;
		mRequest.orderId = orderId;
		mRequest.feeId = feeId;
	}

	public void handler() {
		mAct.pay(mRequest, new JSONObject(), new PayActivity.Answer() {
			public void onAnswer(JSONObject answer) {
				int code = answer.optInt("RetCode");
				onAfterHandler(answer.optString(code == 0 ? "status" : "ErrorMsg"), String.valueOf(code));
			}
		});
	}

	public void onAfterHandler(String resultStatus, String resultInfo) {
		new PayResultHelper(mAct).handleResult(mRequest.payType, resultStatus, null, Integer.parseInt(resultInfo));
	}
}
