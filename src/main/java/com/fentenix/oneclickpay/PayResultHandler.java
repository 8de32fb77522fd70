/*
 * Drives the unbind-card screen through the payment steps from one handler: what 0 for order
 * setup, 1 for the SMS code, 2 for the payment step and 3 for the result query. In each, arg1 2
 * means in progress, 0 success and anything else failure. Progress dialog 1 is shown on start and
 * dismissed on every exit, with dismiss errors swallowed. A successful what 2 starts the result
 * query, whose what 3 outcome finishes the activity.
 */
package com.fentenix.oneclickpay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 支付结果Handler
 */
final class PayResultHandler extends Handler {
	final LLUnbindCardActivity activity;

	private PayResultHandler(LLUnbindCardActivity llunbindcardactivity) {
		activity = llunbindcardactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 2:
			if (message.arg1 == 2) {
				activity.showDialog(1);
				return;
			}
			if (message.arg1 == 0) {
				// Payment accepted: the controller starts the result query, which reports back
				// here as what 3.
				activity.payController.startPayTask(activity);
				return;
			}
			// On failure arg2 carries a numeric result code; the codes checked below only toast
			// and keep the screen open.
			int i = message.arg2;
			try {
				activity.dismissDialog(1);
			} catch (Throwable throwable1) {
			}
			if (i == 700106) {
				Toast.makeText(activity, "短信验证码错误，请检查", Toast.LENGTH_LONG).show();
				return;
			}
			if (i == 1008) {
				Toast.makeText(activity, "您输入的证件号/姓名/手机号有误", Toast.LENGTH_LONG).show();
				return;
			}
			if (i == 1008) {
				Toast.makeText(activity, "卡号和身份证号不符,请检查", Toast.LENGTH_LONG).show();
				return;
			}
			// Any other code shows the message text in a dialog whose button closes the screen
			// with result 2 through ErrorDialogListener.
			AlertDialog.Builder builder1 = new AlertDialog.Builder(
					activity);
			String s5 = (String) message.obj;
			builder1.setTitle("提示");
			builder1.setMessage(s5);
			builder1.setPositiveButton("确定", new ErrorDialogListener(this, s5));
			builder1.show();
			return;

		case 0:
			if (message.arg1 == 2) {
				try {
					activity.showDialog(1);
				} catch (Throwable throwable) {
				}
				return;
			}
			if (message.arg1 == 0) {
				try {
					activity.dismissDialog(1);
				} catch (Throwable throwable) {
				}
				return;
			}
			try {
				activity.dismissDialog(1);
			} catch (Throwable throwable) {
			}
			// An order-setup failure ends the screen with result 1 and the message text returned
			// as pay_error_retcode.
			Intent initIntent = new Intent();
			initIntent.putExtra("pay_error_retcode", (String) message.obj);
			activity.setResult(1, initIntent);
			activity.finish();
			return;

		case 1:
			if (message.arg1 == 2) {
				try {
					activity.showDialog(1);
				} catch (Throwable throwable) {
				}
				return;
			}
			if (message.arg1 == 0) {
				// The resend countdown starts only after the code was sent successfully.
				activity.smsCountdown.start();
				try {
					activity.dismissDialog(1);
				} catch (Throwable throwable3) {
				}
				return;
			}
			try {
				activity.dismissDialog(1);
			} catch (Throwable throwable2) {
			}
			Toast.makeText(activity, "获取短信验证码失败，请重试", Toast.LENGTH_LONG).show();
			return;

		case 3:
			// In-progress query messages change nothing on screen.
			if (message.arg1 == 2)
				return;
			if (message.arg1 == 0) {
				try {
					activity.dismissDialog(1);
				} catch (Throwable throwable6) {
				}
				Toast.makeText(activity, "支付成功", Toast.LENGTH_LONG).show();
				try {
					activity.dismissDialog(1);
				} catch (Throwable throwable7) {
				}
				// Result 0 with no data intent reports success to the caller.
				activity.setResult(0);
				activity.finish();
				return;
			} else {
				try {
					activity.dismissDialog(1);
				} catch (Throwable throwable4) {
				}
				Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
				// Any query failure ends with result 2 and this fixed text, not the query's own
				// message.
				Intent intent = (new Intent())
						.putExtra("pay_error_retcode", "网络连接失败,请勿重复支付");
				try {
					activity.dismissDialog(1);
				} catch (Throwable throwable5) {
				}
				activity.setResult(2, intent);
				activity.finish();
				return;
			}
		}
	}

	/**
	 * The byte argument is unused; it only forwards to the private constructor.
	 */
	PayResultHandler(LLUnbindCardActivity llunbindcardactivity, byte byte0) {
		this(llunbindcardactivity);
	}
}
