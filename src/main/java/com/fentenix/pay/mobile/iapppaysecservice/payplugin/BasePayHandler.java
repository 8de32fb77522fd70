package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayResultHelper;
import com.fentenix.pay.mobile.protocol.request.PayRequest;

import org.json.JSONObject;

/**
 * A pay type whose payment runs off the pay page (another app, a service, SMS or the pay server
 * itself): handler() starts it. Here handler() has the pay server pay the order by the type (with
 * the type's fields()) and result() takes the answer: the result path first, then
 * onAfterHandler(status, info), the caller's step after it: ("", "") when the channel took the
 * payment, else its message and code.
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
		mAct.pay(mRequest, fields(), new PayActivity.Answer() {
			public void onAnswer(JSONObject answer) {
				int code = answer.optInt("RetCode");
				result(answer.optString(code == 0 ? "status" : "ErrorMsg"), code);
			}
		});
	}

	/** The type's own fields of the pay request. */
	protected JSONObject fields() {
		return new JSONObject();
	}

	/** The channel's result (code 0: it took the payment) to the result path, then to onAfterHandler. */
	public void result(String status, int code) {
		new PayResultHelper(mAct).handleResult(mRequest.payType, status, null, code);
		onAfterHandler(code == 0 ? "" : status, code == 0 ? "" : String.valueOf(code));
	}

	public void onAfterHandler(String resultStatus, String resultInfo) {
	}
}
