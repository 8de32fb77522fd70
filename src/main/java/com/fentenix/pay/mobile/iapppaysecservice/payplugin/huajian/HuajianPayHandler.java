package com.fentenix.pay.mobile.iapppaysecservice.payplugin.huajian;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.tab.BaseTab;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.BasePayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayPluginManager;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ChannelInfo;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FormatUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SmsInbox;
import com.fentenix.pay.mobile.iapppaysecservice.utils.SmsSender;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ToolUtils;
import com.fentenix.pay.mobile.protocol.schema.PaytypeSchema;

import java.util.Date;

import org.json.JSONObject;

/**
 * Pay types 4 and 5, the operator's SMS billing: the pay server takes the payment and gives the
 * SMS channels, PayPluginManager picks the SIM operator's (type 4 the first, 5 the second); once
 * the user confirms, the order SMS is sent and the inbox watched for the operator's reply. The
 * result goes to onAfterHandler(status, code): "0" once the reply came.
 */
public class HuajianPayHandler extends BasePayHandler {
	static final int REPLY_CHECKS = 20;
	static final long REPLY_CHECK_MS = 1000;

	public BaseTab baseTab;
	protected final View mRootView;
	protected final PaytypeSchema mSchema;
	private final Handler mHandler = new Handler();

	public HuajianPayHandler(PayActivity act, View rootView, PaytypeSchema schema, int price, int payType, String feeId) {
		super(act, payType, price, act.mPricingMessageResponse.getOrderId(), feeId);
		mRootView = rootView;
		mSchema = schema;
	}

	@Override
	public void handler() {
		final Activity activity = mAct.mActivity;
		if (!ToolUtils.hasSimCard(activity)) {
			mAct.toast(String_List.pay_not_sim_50);
			return;
		}
		JSONObject body;
		try {
			body = mRequest.toJson().put("imsi", ToolUtils.getImsi2(activity));
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e);
		}
		mAct.request("pay", body, String_List.pay_huajian_getting_trans_id, new PayActivity.Answer() {
			public void onAnswer(JSONObject answer) {
				if (answer.optInt("RetCode") != 0) {
					onAfterHandler(answer.optString("ErrorMsg"), String.valueOf(answer.optInt("RetCode")));
					return;
				}
				PayPluginManager manager = PayPluginManager.getInstance(activity);
				manager.setChannels(answer.optJSONObject("sms"));
				ChannelInfo channel = mRequest.payType == 4 ? manager.getFirstChannelInfo(activity) : manager.getSecondChannelInfo(activity);
				if (channel == null) {
					onAfterHandler(String_List.pay_tenpay_err_66210020, "-1");
					return;
				}
				confirm(channel);
			}
		});
	}

	private void confirm(final ChannelInfo channel) {
		String text = String.format(String_List.pay_send_sms_tip, channel.address, mAct.mPricingMessageResponse.getGoodsName(),
				FormatUtils.formatCents(mRequest.price, null));
		new AlertDialog.Builder(mAct.mActivity).setMessage(text).setPositiveButton(String_List.pay_btn_sure, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				send(channel);
			}
		}).setNegativeButton(String_List.pay_btn_cancel, null).show();
	}

	/** Sends the order SMS, then looks for the reply in the inbox every second for a while. */
	private void send(final ChannelInfo channel) {
		final Date start = new Date();
		SmsSender.sendSms(channel.address, channel.message, null, null);
		final ProgressDialog wait = ProgressDialog.show(mAct.mActivity, null, String_List.pay_paying_confirm, true, false);
		mHandler.postDelayed(new Runnable() {
			int checks;

			public void run() {
				if (new SmsInbox(mAct.mActivity, channel.reply, channel.address).countMatchingSms(start, new Date()) == 1) {
					wait.dismiss();
					onAfterHandler("", "0");
				} else if (++checks < REPLY_CHECKS) {
					mHandler.postDelayed(this, REPLY_CHECK_MS);
				} else {
					wait.dismiss();
					new AlertDialog.Builder(mAct.mActivity).setMessage(String_List.pay_sms_not_reach_50)
							.setPositiveButton(String_List.pay_sms_send_50, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									send(channel);
								}
							}).setNegativeButton(String_List.pay_sms_cancel_50, null).show();
				}
			}
		}, REPLY_CHECK_MS);
	}
}
