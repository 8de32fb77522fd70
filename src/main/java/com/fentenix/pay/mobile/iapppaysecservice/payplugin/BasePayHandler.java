package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayResultHelper;
import com.fentenix.pay.mobile.protocol.request.PayRequest;

import org.json.JSONObject;

/**
 * A pay type whose payment runs off the pay page (another app, a service, SMS or the pay server
 * itself): handler() starts it. Here handler() has the pay server pay the order by the type (with
 * the type's fields()) and result() takes the answer: onAfterHandler(status, info) first, the
 * caller's step after it: ("", "") when the channel took the payment, else its message and code;
 * then the result path.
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

	/**
	 * The channel's result (code 0: it took the payment) to onAfterHandler, then to the result path;
	 * a suggestion that onAfterHandler shows (PayActivity.leadReg) holds the result path until it is
	 * answered.
	 */
	public void result(final String status, final int code) {
		Runnable resultPath = new Runnable() {
			public void run() {
				new PayResultHelper(mAct).handleResult(mRequest.payType, status, null, code);
			}
		};
		mAct.mResultPath = resultPath;
		onAfterHandler(code == 0 ? "" : status, code == 0 ? "" : String.valueOf(code));
		if (mAct.mResultPath == resultPath) {
			mAct.mResultPath = null;
			resultPath.run();
		}
	}

	public void onAfterHandler(String resultStatus, String resultInfo) {
	}
}
