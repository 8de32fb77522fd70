package com.dallanex.quickpay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Proxy;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dallanex.quickpay.DeviceInfo;

/**
 * Dialogs, checks and formats the pages share.
 */
public final class DialogUtil {
    private static AlertDialog lastDialog;

    public static boolean isMobileNo(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean isMobileNumber(String mobile) {
        return isMobileNo(mobile);
    }

    /** An amount in cents as yuan: "12345" is "123.45", "1200" is "12", "7" is "0.07". */
    public static String formatAmount(String cents) {
        if (TextUtils.isEmpty(cents)) {
            return "";
        }
        while (cents.length() < 3) {
            cents = "0" + cents;
        }
        String yuan = cents.substring(0, cents.length() - 2);
        String fen = cents.substring(cents.length() - 2);
        return "00".equals(fen) ? yuan : yuan + "." + fen;
    }

    /** Closes the last dialog shown here. */
    public static void closeDialog(Activity activity) {
        if (lastDialog != null && lastDialog.isShowing()) {
            lastDialog.dismiss();
        }
        lastDialog = null;
    }

    public static void dismissAlert(Activity activity) {
        closeDialog(activity);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /** The key the card number is encrypted with, as the gateway gave it at init. */
    public static String getEncryptKey(Context context) {
        return new ConfigStore(context).getValue("encryptKey");
    }

    public static void showDialog(Activity activity, String title, String message) {
        showDialogWithCallback(activity, title, message, null);
    }

    public static void showAlert(Activity activity, String title, String message) {
        showDialog(activity, title, message);
    }

    public static void showMessage(Activity activity, String title, String message) {
        showDialog(activity, title, message);
    }

    /** A message with one OK button, which then calls listener (when there is one). */
    public static void showDialogWithCallback(Activity activity, String title, String message,
            DialogInterface.OnClickListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        closeDialog(activity);
        lastDialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", listener).create();
        lastDialog.show();
    }

    /** An analytics label for a gateway result. */
    public static String formatResult(String code, String message) {
        return code + ":" + message;
    }

    public static String formatText(String label, String value) {
        return label + value;
    }

    public static boolean isNetworkAvailable(Context context) {
        return DeviceInfo.isNetworkAvailable(context);
    }

    /** True when the connection names no proxy, so no carrier gateway is put in between. */
    public static boolean isProxyDisabled(Context context) {
        return TextUtils.isEmpty(Proxy.getDefaultHost());
    }
}
