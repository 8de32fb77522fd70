package com.fentenix.fastpay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.pay.sdk.PaymentHandler;

/**
 * 绑卡支付的短信验证：获取验证码（发往预留手机，60 秒后可重发），输入后确定支付；取消或返回即取消支付
 */
public final class SmsVerifyDialog {
	private final Activity activity;
	private final String bindMobile;
	private final String cardNo;
	private final PaymentHandler paymentHandler;
	private final SmsVerifyListener listener;
	private final Dialog dialog;
	private final Button sendButton;
	private final CountDownTimer countdown;

	public SmsVerifyDialog(Activity activity, int amount, String bindMobile, String cardNo, PaymentHandler paymentHandler,
			SmsVerifyListener listener) {
		this.activity = activity;
		this.bindMobile = bindMobile;
		this.cardNo = cardNo;
		this.paymentHandler = paymentHandler;
		this.listener = listener;
		dialog = new Dialog(activity);
		dialog.setTitle("短信验证");
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView info = new TextView(activity);
		info.setText(String.format("支付金额 %2.2f 元，验证码将发送至手机 %s", amount / 100.0F, mask(bindMobile)));
		root.addView(info);
		final EditText code = new EditText(activity);
		code.setHint("请输入短信验证码");
		code.setInputType(InputType.TYPE_CLASS_NUMBER);
		root.addView(code);
		sendButton = new Button(activity);
		sendButton.setText("获取验证码");
		sendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SmsVerifyDialog.this.paymentHandler.sendSms(SmsVerifyDialog.this.bindMobile, tail(SmsVerifyDialog.this.cardNo));
			}
		});
		root.addView(sendButton);
		LinearLayout buttons = new LinearLayout(activity);
		Button ok = new Button(activity);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String text = code.getText().toString().trim();
				if (text.length() == 0) {
					Toast.makeText(SmsVerifyDialog.this.activity, "请输入短信验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				SmsVerifyDialog.this.listener.onPaySuccess(text);
			}
		});
		Button cancel = new Button(activity);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		buttons.addView(ok);
		buttons.addView(cancel);
		root.addView(buttons);
		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				SmsVerifyDialog.this.listener.onSmsCancel();
			}
		});
		countdown = new CountDownTimer(60000, 1000) {
			public void onTick(long left) {
				sendButton.setText((left + 999) / 1000 + "秒后重发");
			}

			public void onFinish() {
				sendButton.setEnabled(true);
				sendButton.setText("获取验证码");
			}
		};
	}

	public void showDialog() {
		dialog.show();
	}

	public void dismissDialog() {
		countdown.cancel();
		dialog.dismiss();
	}

	/** 验证码已发出：倒计时后才可重发 */
	public void onSmsSendSuccess() {
		sendButton.setEnabled(false);
		countdown.start();
	}

	public void onSmsSendFail() {
		Toast.makeText(activity, "获取短信验证码失败，请重试", Toast.LENGTH_SHORT).show();
	}

	static String tail(String cardNo) {
		return cardNo == null || cardNo.length() < 4 ? "" : cardNo.substring(cardNo.length() - 4);
	}

	private static String mask(String mobile) {
		return mobile == null || mobile.length() != 11 ? String.valueOf(mobile) : mobile.substring(0, 3) + "****" + mobile.substring(7);
	}
}
