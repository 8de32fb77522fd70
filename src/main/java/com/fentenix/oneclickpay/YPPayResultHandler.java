/*
 * Runs on the handler's thread and reacts to progress messages for the unbind-card activity, using
 * arg1 as the status. A what-2 message shows dialog 3, starts the activity's pay task, or shows an
 * error alert. A what-3 message closes the activity with a result code.
 */
package com.fentenix.oneclickpay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class YPPayResultHandler extends Handler {

    final YPUnbindCardActivity activity;

    YPPayResultHandler(final YPUnbindCardActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
	switch (msg.what) {
	case 2:
	    // 2-begin, 0-success, 1-error
	    if (msg.arg1 == 2) {
		 try {
		    activity.showDialog(3);
		} catch (Throwable ignored) {
		}
	    } else if (msg.arg1 == 0) {
		activity.payTask.runWithProgress(activity);
	    } else {
		 try {
		    // dismissDialog throws if dialog 3 was never shown, so that failure is swallowed here.
		    activity.dismissDialog(3);
		} catch (Throwable ignored) {
		}
		final AlertDialog.Builder mLLDialog = new AlertDialog.Builder(activity);
		// For example, obj "Timeout" with arg2 7 shows "Timeout[YP7]".
		String infomation = (String) msg.obj + "[YP" + msg.arg2 + "]";
		mLLDialog.setTitle("提示");
		mLLDialog.setMessage(infomation);
		mLLDialog.setPositiveButton("确定", new ErrorDialogConfirmListener(this, infomation));
		mLLDialog.show();
	    }
	    break;

	case 3:
	    if (msg.arg1 == 2) {
		// 处理中，无需操作
	    } else if (msg.arg1 == 0) {
		try {
	            activity.dismissDialog(3);
		} catch (Throwable ignored) {
		}
		activity.setResult(0);
		activity.finish();
	    } else {
		// Any status other than 0 or 2 counts as a failure, so the activity returns result code 2
		// with the error text under pay_error_retcode.
		Intent pRet = new Intent();
		pRet.putExtra("pay_error_retcode", "网络连接失败,请勿重复支付");
		try {
	            activity.dismissDialog(3);
		} catch (Throwable ignored) {
		}
		 activity.setResult(2, pRet);
		 activity.finish();
	    }
	    break;
	default:
	    break;
	}
    }
}
