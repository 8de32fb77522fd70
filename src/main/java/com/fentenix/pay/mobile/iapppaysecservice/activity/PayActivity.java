package com.fentenix.pay.mobile.iapppaysecservice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.openid.AffictCallback;
import com.fentenix.openid.IpayAccountApi;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.pay.mobile.iapppaysecservice.activity.tab.BaseTab;
import com.fentenix.pay.mobile.iapppaysecservice.activity.tab.PayTab;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayCenterClient;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayResultHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.utils.AccountStore;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FormatUtils;
import com.fentenix.pay.mobile.iapppaysecservice.utils.LayoutConfig;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ToolUtils;
import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.protocol.response.PricingMessageResponse;
import com.fentenix.pay.mobile.protocol.schema.FeeinfoSchema;
import com.fentenix.pay.mobile.protocol.schema.PaytypeSchema;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pay controller around the host activity (the loader's PayManagerActivity): it has the pay
 * server price the order, shows the pay page (PayTab), runs coin-balance pay and the dialogs the
 * pay types share, and reports the result to the game's callback before the host finishes. Server
 * exchanges run on a thread; their answers come back through the host's handler (onHandler).
 */
public class PayActivity {
	/** An answer of the pay server, handed over on the main thread. */
	public interface Answer {
		void onAnswer(JSONObject answer);
	}

	static final int MSG_ANSWER = 0x7a01;

	public Activity mActivity;
	public PaytypeSchema mCurPaytypeSchema;
	public int mFinalPrice;
	public int mPayType;
	public BaseTab mBaseTab;
	public PricingMessageResponse mPricingMessageResponse;
	public FeeinfoSchema mFeeinfoSchema;
	/** The pay account is activated, as its data says. */
	public boolean IFACTIVE;
	public boolean isNowpay;
	/** The result path of the payment just taken, while the step after it runs; leadReg holds it until answered. */
	public Runnable mResultPath;

	private final String mParamUrl;
	private final Handler mHandler;
	private final IPayResultCallback mCallback;
	private ProgressDialog mProgress;
	private boolean mDone;

	public PayActivity(Activity activity, String signedParams, Handler handler, IPayResultCallback callback) {
		mActivity = activity;
		mParamUrl = signedParams;
		mHandler = handler;
		mCallback = callback;
	}

	/** Has the pay server price the order, then shows the pay page. */
	public void start() {
		LayoutConfig.useAltLayout = mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		JSONObject body = PayCenterClient.json("order", mParamUrl, "deviceId", ToolUtils.getImei2(mActivity),
				"version", String_List.Version);
		request("pricing", body, String_List.pay_networking, new Answer() {
			public void onAnswer(JSONObject answer) {
				if (answer.optInt("RetCode") != 0) {
					alert(answer.optString("ErrorMsg"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finishPay(SDKApi.PAY_FAIL, "", "");
						}
					});
					return;
				}
				mPricingMessageResponse = PricingMessageResponse.parse(answer);
				AccountStore store = AccountStore.getInstance();
				store.load(mActivity);
				store.setAccount(mPricingMessageResponse.userAccount);
				store.setAmount(mPricingMessageResponse.userAmount);
				store.setActive(mPricingMessageResponse.ifActive);
				store.save(mActivity);
				IFACTIVE = mPricingMessageResponse.ifActive == 1;
				mBaseTab = new PayTab(PayActivity.this);
				mActivity.setContentView(mBaseTab.mRootView);
			}
		});
	}

	/** Sends a command to the pay server on a thread, a wait dialog showing meanwhile. */
	public void request(final String command, final JSONObject body, String waitText, final Answer answer) {
		mProgress = ProgressDialog.show(mActivity, null, waitText, true, false);
		new Thread() {
			public void run() {
				JSONObject result = PayCenterClient.post(mActivity, command, body);
				mHandler.obtainMessage(MSG_ANSWER, new Object[] { answer, result }).sendToTarget();
			}
		}.start();
	}

	/** Sends a payment (the request and the pay type's own fields) to the pay server. */
	public void pay(PayRequest request, JSONObject fields, Answer answer) {
		try {
			JSONObject body = request.toJson();
			for (Iterator<String> i = fields.keys(); i.hasNext();) {
				String name = i.next();
				body.put(name, fields.get(name));
			}
			request("pay", body, String_List.pay_paying, answer);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** A message of the host's handler (IPayManager.onHandler): a server answer. */
	public void onHandler(Message msg) {
		if (msg.what == MSG_ANSWER) {
			Object[] o = (Object[]) msg.obj;
			if (mProgress != null) {
				mProgress.dismiss();
			}
			if (!mDone) {
				((Answer) o[0]).onAnswer((JSONObject) o[1]);
			}
		}
	}

	/** Back returns to the page below; on the pay page it cancels the payment. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		if (mBaseTab == null || !mBaseTab.back()) {
			finishPay(SDKApi.PAY_CANCEL, "", "");
		}
		return true;
	}

	/** Reports the result to the game's callback (once) and closes the pay centre. */
	public void finishPay(int code, String signValue, String result) {
		if (mDone) {
			return;
		}
		mDone = true;
		mCallback.onPayResult(code, signValue, result);
		mActivity.finish();
	}

	/** The order's fee point, as priced: every pay type's request carries it. */
	public FeeinfoSchema getRegFeeType() {
		mFeeinfoSchema = mPricingMessageResponse.feeinfo;
		return mFeeinfoSchema;
	}

	/** The fee the pay type charges, in percent of the price. */
	public int getPayChargeRateInt(PaytypeSchema schema) {
		return schema.feeRate;
	}

	/** The price with the pay type's fee, in fen. */
	public int getFinalPricePay(PaytypeSchema schema) {
		int price = mPricingMessageResponse.price;
		return price + (price * getPayChargeRateInt(schema) + 50) / 100;
	}

	/** A pay type with a fee shows the total and the fee first; the payment starts on confirming. */
	public void showPayChargeRateMsgDlg(final ICallBack callBack, PaytypeSchema schema) {
		if (getPayChargeRateInt(schema) <= 0) {
			callBack.onCallBack();
			return;
		}
		int price = mPricingMessageResponse.price;
		int total = getFinalPricePay(schema);
		new AlertDialog.Builder(mActivity)
				.setMessage(String.format(String_List.pay_charge_rate_msg, yuan(total), yuan(price), schema.name, yuan(total - price)))
				.setPositiveButton(String_List.pay_btn_sure, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callBack.onCallBack();
					}
				}).setNegativeButton(String_List.pay_btn_cancel, null).show();
	}

	/**
	 * Coin-balance pay (type 7): the price in coins (rounded up) from the account's balance, after
	 * the user confirms when confirm is set; a balance short of it is refused.
	 */
	public void handleAiBeiBi(boolean confirm) {
		int rate = mPricingMessageResponse.rate;
		final int coins = (mFinalPrice * rate + 99) / 100;
		if (AccountStore.getInstance().getAmount() < coins) {
			toast(String.format(String_List.pay_no_engouth_tip, String_List.pay_v_name));
			return;
		}
		final PayRequest request = new PayRequest();
		request.payType = 7;
		request.payTypeInfo = PayResultHelper.payTypeInfo;
		request.price = mFinalPrice;
		request.payPrice = mFinalPrice;
		request.feeId = mFeeinfoSchema.getFeeId();
		request.orderId = mPricingMessageResponse.getOrderId();
		final Runnable pay = new Runnable() {
			public void run() {
				pay(request, PayCenterClient.json("coins", coins), new Answer() {
					public void onAnswer(JSONObject answer) {
						new PayResultHelper(PayActivity.this).handleAnswer(7, answer);
					}
				});
			}
		};
		if (!confirm) {
			pay.run();
			return;
		}
		new AlertDialog.Builder(mActivity)
				.setMessage(String.format(String_List.pay_yingyongdou_paytip, String_List.pay_v_name, coins, String_List.pay_v_name,
						rate + String_List.pay_v_name))
				.setPositiveButton(String_List.pay_btn_sure, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						pay.run();
					}
				}).setNegativeButton(String_List.pay_btn_cancel, null).show();
	}

	/**
	 * After a payment: suggests setting the account's name and password. The payment's result path
	 * goes on once the user has answered: at once, or after setting the account.
	 */
	public void leadReg() {
		final Runnable resultPath = mResultPath;
		mResultPath = null;
		new AlertDialog.Builder(mActivity).setMessage(String_List.lead_reg_1).setCancelable(false)
				.setPositiveButton(String_List.lead_reg_sure, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						payActivityLogin(resultPath);
					}
				}).setNegativeButton(String_List.lead_reg_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (resultPath != null) {
							resultPath.run();
						}
					}
				}).show();
	}

	public void payActivityLogin() {
		payActivityLogin(null);
	}

	/** The pay account's login (IpayAccountApi): once logged in the account is active; then runs after the login, done or not. */
	public void payActivityLogin(final Runnable then) {
		IpayAccountApi.getInstance().login(mActivity, new AffictCallback() {
			public void onCallBack(int code, String data) {
				if (code == AffictCallback.RETCODE_SUCCESS) {
					IFACTIVE = true;
					AccountStore store = AccountStore.getInstance();
					try {
						store.setAccount(new JSONObject(data).optString("user_account"));
					} catch (org.json.JSONException e) {
						return;
					}
					store.setActive(1);
					store.save(mActivity);
				}
				if (then != null) {
					then.run();
				}
			}
		});
	}

	/** Gives a pay type's page the whole screen. */
	public void hideMenuLy() {
		mBaseTab.mMenuLy.setVisibility(View.GONE);
	}

	public void toast(String text) {
		Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
	}

	void alert(String text, DialogInterface.OnClickListener onOk) {
		new AlertDialog.Builder(mActivity).setMessage(text).setCancelable(false).setPositiveButton(String_List.pay_btn_sure, onOk).show();
	}

	/** Fen as yuan text, e.g. 650 as "6.5元". */
	public static String yuan(int fen) {
		return String.format(String_List.pay_yuan, FormatUtils.formatCents(fen, null));
	}
}
