/*
 * Non-cancelable dialog with a single confirm button, which is handled by
 * TicketLoginClickListener. A back press reports the cancellation to the login callback.
 * showSubAccountDialog either lists accounts in a SubAccountDialog or shows an error tip.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.selrovan.model.LoginErrorMsg;

import java.util.List;

public class TicketLoginDialog extends Dialog {

	Context mContext;
	Activity activity;
	private TextView confirmButton;

	public TicketLoginDialog(Context context) {
		super(context, Res.getResId("style", "YYHDialogThemeDialog"));
		// The context must be an Activity, or this cast throws.
		activity = (Activity) context;
		mContext = context;
	}

	/**
	 * A null callback makes SubAccountDialog keep the current user in the list and preselect one
	 * end of the list by lastUpdateTime; a null or empty list shows an access-error tip instead.
	 */
	static void showSubAccountDialog(TicketLoginDialog dialog, List list) {
		if (list != null && list.size() > 0) {
			SubAccountDialog subAccountDialog = new SubAccountDialog(
					dialog.mContext, list, null);
			subAccountDialog.show();
			subAccountDialog.setCancelable(false);
		} else {
			UiHelper.showWelcomeTopTip(dialog.activity, "访问出错");
		}
	}

	@Override
	public void onBackPressed() {
		if (YYHLoginActivity.mCallBack != null) {
			YYHLoginActivity.mCallBack.onLoginError(activity, new LoginErrorMsg(
					100, "取消登录"));
			AccountManager.resetCurrentUser();
			dismiss();
		}
		Log.e("dev_ticketLogindialog", "back");
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
		final int layoutId = Res.getResId("layout",
				"yyh_dialog_custom_ticket_login");
		setContentView(layoutId);
		confirmButton = (TextView) findViewById(Res.getResId("id",
				"yyh_dialog_tv_btn"));
		confirmButton.setOnClickListener(new TicketLoginClickListener(this));
	}

}
