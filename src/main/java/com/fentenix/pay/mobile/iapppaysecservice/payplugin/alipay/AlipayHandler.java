package com.fentenix.pay.mobile.iapppaysecservice.payplugin.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.BasePayHandler;
import com.fentenix.pay.mobile.iapppaysecservice.payplugin.PayInfo;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ToolUtils;
import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.gardatec.android.service.DownloadDialog;
import com.gardatec.android.service.IRemoteService;
import com.gardatec.android.service.IRemoteServiceCallback;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Pay type 1, the wallet app. Its secure-pay service (the wallet's package) must be installed:
 * else the user is asked to install it and DownloadDialog fetches its installer. The pay server
 * takes the payment and names the merchant (partner, notify_url); the order goes to the service,
 * which has the wallet's pages started through IRemoteServiceCallback and answers
 * {"code", "memo"}, code 0 when the wallet took the payment.
 */
public class AlipayHandler extends BasePayHandler {
	public static final String WALLET_PACKAGE = "com.gardatec.android.app";
	static final String INSTALLER_URL = "https://wallet.gardatec.example/secure_pay.apk";

	protected final PayInfo mPayInfo;
	protected final boolean mIsCharge;

	public AlipayHandler(PayActivity act, PayInfo payInfo, boolean isCharge, int price, String orderId, String feeId) {
		super(act, 1, price, orderId, feeId);
		mPayInfo = payInfo;
		mIsCharge = isCharge;
	}

	@Override
	public void handler() {
		pay(this, mRequest, mPayInfo.goodsName, mPayInfo.goodsDesc, mPayInfo.amount, mPayInfo.ext);
	}

	/** Pays request by the wallet (types 1 and 16); the wallet's answer goes to h.result. */
	public static void pay(final BasePayHandler h, PayRequest request, final String subject, final String body, final String amount,
			final String tradeNo) {
		final Activity activity = h.mAct.mActivity;
		if (!ToolUtils.isPackageInstalled(activity, WALLET_PACKAGE)) {
			new AlertDialog.Builder(activity).setTitle(String_List.pay_confirm_install_hint).setMessage(String_List.pay_confirm_install)
					.setPositiveButton(String_List.pay_btn_sure, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							new DownloadDialog(activity, System.getProperty("pay.wallet.installer.url", INSTALLER_URL)).show();
						}
					}).setNegativeButton(String_List.pay_btn_cancel, null).show();
			return;
		}
		h.mAct.pay(request, new JSONObject(), new PayActivity.Answer() {
			public void onAnswer(JSONObject answer) {
				if (answer.optInt("RetCode") != 0) {
					h.result(answer.optString("ErrorMsg"), answer.optInt("RetCode"));
					return;
				}
				String order = form(String_List.pay_partnerHint, answer.optString("partner"), String_List.pay_out_trade_noHint, tradeNo,
						String_List.pay_subjectHint, subject, String_List.pay_bodyHint, body, String_List.pay_total_feeHint, amount,
						String_List.pay_notify_urlHint, answer.optString("notify_url"), String_List.pay_charsetHint, "utf-8");
				callWallet(h, activity, order);
			}
		});
	}

	private static void callWallet(final BasePayHandler h, final Activity activity, final String order) {
		final Handler main = new Handler(Looper.getMainLooper());
		final IRemoteServiceCallback callback = new IRemoteServiceCallback.Stub() {
			public void startActivity(String packageName, String className, Bundle extras) {
				final Intent intent = new Intent().setClassName(packageName, className);
				if (extras != null) {
					intent.putExtras(extras);
				}
				main.post(new Runnable() {
					public void run() {
						activity.startActivity(intent);
					}
				});
			}
		};
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, final IBinder binder) {
				final ServiceConnection connection = this;
				new Thread() {
					public void run() {
						String answer;
						try {
							answer = IRemoteService.Stub.asInterface(binder).pay(order, callback);
						} catch (Exception e) {
							answer = null;
						}
						final String result = answer;
						main.post(new Runnable() {
							public void run() {
								activity.unbindService(connection);
								JSONObject json;
								try {
									json = new JSONObject(result);
								} catch (Exception e) {
									h.result(String_List.pay_remote_call_failed, -1);
									return;
								}
								h.result(json.optString("memo"), json.optInt("code", -1));
							}
						});
					}
				}.start();
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		};
		if (!activity.bindService(new Intent(IRemoteService.DESCRIPTOR).setPackage(WALLET_PACKAGE), connection, Context.BIND_AUTO_CREATE)) {
			h.result(String_List.pay_remote_call_failed, -1);
		}
	}

	/** Names and values as a form: n1=v1&n2=v2, values URL-encoded. */
	static String form(String... namesAndValues) {
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < namesAndValues.length; i += 2) {
				sb.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
