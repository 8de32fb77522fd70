package com.fentenix.pay.mobile.iapppaysecservice.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.utils.AccountStore;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ChannelInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FormatUtils;

import org.json.JSONObject;

/**
 * The result path. A channel's result (code 0: the channel took the payment) becomes the final
 * outcome, which the pay server gives: paid ends the pay centre with 1001 and the server's
 * signature; while unpaid the user may query again or leave with 1002. A channel that failed
 * leaves the user on the pay page with its message.
 */
public class PayResultHelper {
	public static boolean isCharging;
	public static int chargePrice;
	/** What the last payment's channel handed on for the next request of its type. */
	public static String payTypeInfo;

	private final PayActivity mAct;

	public PayResultHelper(PayActivity act) {
		mAct = act;
	}

	public void handleResult(int payType, String resultStatus, ChannelInfo channelInfo, int resultCode) {
		if (resultCode != 0) {
			mAct.toast(resultStatus);
			return;
		}
		query();
	}

	/** A pay answer of the server as a channel result: its RetCode, and its status or ErrorMsg. */
	public void handleAnswer(int payType, JSONObject answer) {
		int code = answer.optInt("RetCode");
		handleResult(payType, answer.optString(code == 0 ? "status" : "ErrorMsg"), null, code);
	}

	void query() {
		JSONObject body = PayCenterClient.json("orderId", mAct.mPricingMessageResponse.getOrderId());
		mAct.request("query", body, String_List.pay_querying_payresult, new PayActivity.Answer() {
			public void onAnswer(final JSONObject answer) {
				if (answer.optBoolean("paid")) {
					AccountStore store = AccountStore.getInstance();
					store.setAmount(answer.optInt("user_amount"));
					store.save(mAct.mActivity);
					mAct.toast(String.format(String_List.pay_push, FormatUtils.formatCents(mAct.mFinalPrice, null)));
					mAct.finishPay(SDKApi.PAY_SUCCESS, answer.optString("signvalue"), answer.optString("result"));
					return;
				}
				new AlertDialog.Builder(mAct.mActivity).setMessage(String_List.pay_query_payresult_time_out).setCancelable(false)
						.setPositiveButton(String_List.pay_btn_sure, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								query();
							}
						}).setNegativeButton(String_List.pay_wait_query, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								mAct.finishPay(SDKApi.PAY_FAIL, "", answer.optString("result"));
							}
						}).show();
			}
		});
	}
}
