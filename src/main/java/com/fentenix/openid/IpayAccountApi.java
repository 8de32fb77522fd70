package com.fentenix.openid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayCenterClient;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.ui.BaseDialog;

import org.json.JSONObject;

/**
 * The pay account's API, against the pay server's accounts. login logs in with the cached token
 * while AccountCacheHelper keeps it (7 days, this device), else on the login page; the new token
 * is cached and the account manager shown. bindMobileUI binds a mobile number to the account
 * logged in. Callbacks get RETCODE_SUCCESS, _FAIL or _CANCEL.
 */
public class IpayAccountApi {
	private static IpayAccountApi instance;
	private String mToken;

	public static synchronized IpayAccountApi getInstance() {
		if (instance == null) {
			instance = new IpayAccountApi();
		}
		return instance;
	}

	/** callback gets RETCODE_SUCCESS with the account's data (JSON) once the account manager is closed, or RETCODE_CANCEL. */
	public void login(final Activity activity, final AffictCallback callback) {
		final AccountBean cached = AccountCacheHelper.getInstance().isValidLocalToken(activity);
		if (cached == null) {
			loginPage(activity, callback);
			return;
		}
		call(activity, "login", PayCenterClient.json("user", cached.getusername(), "tokenid", cached.getTokenid()),
				String_List.pay_active_activing, new PayActivity.Answer() {
					public void onAnswer(JSONObject answer) {
						if (answer.optInt("RetCode") == 0) {
							loggedIn(activity, answer, callback);
						} else {
							AccountCacheHelper.getInstance().removeTokenId(activity, cached.getTokenid());
							loginPage(activity, callback);
						}
					}
				});
	}

	private void loginPage(final Activity activity, final AffictCallback callback) {
		final BaseDialog dialog = new BaseDialog(activity);
		LinearLayout page = page(dialog, String_List.pay_account_50);
		final EditText user = edit(page, String_List.pay_account_login_user_50, InputType.TYPE_CLASS_TEXT);
		final EditText pwd = edit(page, String_List.pay_account_password_login_hint_50,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		button(page, String_List.pay_btn_sure_50, new View.OnClickListener() {
			public void onClick(View v) {
				if (user.length() == 0 || pwd.length() == 0) {
					toast(activity, user.length() == 0 ? String_List.pay_account_null_50 : String_List.pay_pwd_null_50);
					return;
				}
				call(activity, "login", PayCenterClient.json("user", user.getText().toString(), "password", pwd.getText().toString()),
						String_List.pay_active_activing, new PayActivity.Answer() {
							public void onAnswer(JSONObject answer) {
								if (answer.optInt("RetCode") != 0) {
									toast(activity, answer.optString("ErrorMsg"));
									return;
								}
								dialog.dismiss();
								loggedIn(activity, answer, callback);
							}
						});
			}
		});
		button(page, String_List.pay_account_cancel_login, new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				callback.onCallBack(AffictCallback.RETCODE_CANCEL, "");
			}
		});
		// Back leaves the login page as its cancel button does
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				callback.onCallBack(AffictCallback.RETCODE_CANCEL, "");
			}
		});
		dialog.show();
	}

	private void loggedIn(Activity activity, final JSONObject answer, final AffictCallback callback) {
		String user = answer.optString("user_account");
		mToken = answer.optString("tokenid");
		AccountCacheHelper.getInstance().addOrUpdateAccount(activity, user, answer.optString("uid"), mToken);
		AccountMangerDialog manager = new AccountMangerDialog(activity, user, answer.optString("mobile"));
		manager.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				callback.onCallBack(AffictCallback.RETCODE_SUCCESS, answer.toString());
			}
		});
		manager.show();
	}

	/** Binds a mobile number to the account logged in; callback gets the code and the number. */
	public void bindMobileUI(final Activity activity, final BindMobileCallback callback) {
		final BaseDialog dialog = new BaseDialog(activity);
		LinearLayout page = page(dialog, "绑定手机");
		final EditText mobile = edit(page, "请输入手机号码", InputType.TYPE_CLASS_PHONE);
		button(page, String_List.pay_btn_sure, new View.OnClickListener() {
			public void onClick(View v) {
				final String number = mobile.getText().toString();
				call(activity, "bind", PayCenterClient.json("tokenid", mToken, "mobile", number), String_List.pay_handling,
						new PayActivity.Answer() {
							public void onAnswer(JSONObject answer) {
								dialog.dismiss();
								callback.onCallBack(answer.optInt("RetCode") == 0 ? BindMobileCallback.RETCODE_SUCCESS
										: BindMobileCallback.RETCODE_FAIL, number);
							}
						});
			}
		});
		button(page, String_List.pay_btn_cancel, new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				callback.onCallBack(BindMobileCallback.RETCODE_CANCEL, "");
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				callback.onCallBack(BindMobileCallback.RETCODE_CANCEL, "");
			}
		});
		dialog.show();
	}

	/** Sends a command to the pay server on a thread, a wait dialog showing meanwhile. */
	private static void call(final Activity activity, final String command, final JSONObject body, String waitText,
			final PayActivity.Answer answer) {
		final ProgressDialog wait = ProgressDialog.show(activity, null, waitText, true, false);
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				final JSONObject result = PayCenterClient.post(activity, command, body);
				main.post(new Runnable() {
					public void run() {
						wait.dismiss();
						answer.onAnswer(result);
					}
				});
			}
		}.start();
	}

	private static LinearLayout page(BaseDialog dialog, String title) {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout page = new LinearLayout(dialog.getContext());
		page.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(dialog.getContext());
		text.setText(title);
		page.addView(text);
		dialog.setDialogContentView(page);
		return page;
	}

	private static EditText edit(LinearLayout page, String hint, int inputType) {
		EditText edit = new EditText(page.getContext());
		edit.setHint(hint);
		edit.setInputType(inputType);
		page.addView(edit);
		return edit;
	}

	private static void button(LinearLayout page, String text, View.OnClickListener listener) {
		Button button = new Button(page.getContext());
		button.setText(text);
		button.setOnClickListener(listener);
		page.addView(button);
	}

	private static void toast(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
