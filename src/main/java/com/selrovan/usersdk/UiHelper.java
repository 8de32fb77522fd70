/*
 * Static helpers behind the login SDK's screens. It tracks one shared loading dialog and one
 * ticket dialog, dismissing the old one before showing a new one. The login entry points start
 * AsyncTasks, and login outcomes pass through handleLoginResult. That method starts AppListLoader,
 * picks a tip from a flag and posts one of four runnables on a shared Handler; each runnable shows
 * a welcome toast and calls the listener. Notification data and last-seen ids are kept through
 * PasswordEncoder, so a repeated notification shows again only while a stored flag allows it.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovan.model.LoginErrorMsg;
import com.selrovan.model.ResponseCPnotification;
import com.selrovan.model.ResponsePrivateLetter;
import com.selrovan.model.ResponseWhole;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 一些界面处理方法的帮助类。
 */
final class UiHelper {

    /**
     * 格式化时间： 用于打印出时间
     */
    private static String timeFormatPattern = "yyyy-MM-dd hh:mm:ss ";

    /**
     * Plain flag read and written through isEnabled and setEnabled; no other method here consults
     * it.
     */
    private static boolean enabled = true;

    /**
     * At most one ticket dialog is tracked; showTicketLoginDialog dismisses the previous one
     * before replacing this reference.
     */
    private static TicketLoginDialog ticketDialog;

    /**
     * At most one loading dialog is tracked; showLoading dismisses the previous one before
     * replacing this reference.
     */
    private static LoadingDialog loadingDialog;

    /**
     * Shared by every delayed login runnable; a no-argument Handler binds to the looper of the
     * thread that initialises this class.
     */
    private static Handler mHandler = new Handler();

    /**
     * Filled on the first getDeviceId2 call, so later calls skip TelephonyManager; a null result
     * is not kept and is fetched again next time.
     */
    private static String deviceId;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        UiHelper.enabled = enabled;
    }

    /**
     * 关闭ticket 登录的dialog
     */
    public static void dismissTicketDialog() {
        // Does nothing when no ticket dialog exists yet or it is already hidden.
        if (ticketDialog != null && ticketDialog.isShowing()) {
            ticketDialog.dismiss();
        }
    }

    /**
     * 关闭加载对话框
     */
    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 以吐司（Toast）的形式显示在屏幕上
     *
     * @param context 应用的context
     * @param text    显示的内容
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 调试模式下（AccountManager.isDebugModel()），以吐司（Toast）的形式显示在屏幕上
     *
     * @param context 应用的context
     * @param text    显示的内容
     */
    public static void showDebugToast(Context context, String text) {
        if (AccountManager.isDebugModel()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static String getDeviceId2(Context context) {
        // A cached non-null id means the context argument is ignored on later calls.
        if (deviceId == null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }

    /**
     * @return 本机号码
     */
    public static String getPhoneNumber(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getLine1Number();
    }

    /**
     * 收集设备和 SIM 卡信息并返回，仅将机型和系统版本打印到日志。
     */
    public static String getDeviceInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each entry starts with a newline, so the returned text begins with a line break and
        // holds one value per line.
        StringBuilder sb = new StringBuilder();
        sb.append("\nDeviceId(IMEI) = " + tm.getDeviceId());
        sb.append("\nDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion());
        sb.append("\nLine1Number = " + tm.getLine1Number());
        sb.append("\nNetworkCountryIso = " + tm.getNetworkCountryIso());
        sb.append("\nNetworkOperator = " + tm.getNetworkOperator());
        sb.append("\nNetworkOperatorName = " + tm.getNetworkOperatorName());
        sb.append("\nNetworkType = " + tm.getNetworkType());
        sb.append("\nPhoneType = " + tm.getPhoneType());
        sb.append("\nSimCountryIso = " + tm.getSimCountryIso());
        sb.append("\nSimOperator = " + tm.getSimOperator());
        sb.append("\nSimOperatorName = " + tm.getSimOperatorName());
        sb.append("\nSimSerialNumber = " + tm.getSimSerialNumber());
        sb.append("\nSimState = " + tm.getSimState());
        sb.append("\nSubscriberId(IMSI) = " + tm.getSubscriberId());
        sb.append("\nVoiceMailNumber = " + tm.getVoiceMailNumber());
        sb.append("\nModel = " + Build.MODEL);
        sb.append("\nVersion = " + Build.VERSION.RELEASE);
        Log.e("info", "\nModel = " + Build.MODEL + "\nVersion = " + Build.VERSION.RELEASE);
        return sb.toString();
    }

    /**
     * 将接收到的数值，转换成符合屏幕的尺寸。
     */
    static int dipToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 in the direction of dp's sign before the cast truncates toward zero, so results
        // round half away from zero. With density 1.5, dp 3 gives 4.5 + 0.5 = 5.0, which becomes
        // 5, and dp -3 gives -4.5 - 0.5 = -5.0, which becomes -5.
        return (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.50f);
    }

    /**
     * 由服务器返回的数据生成账户。
     *
     * @param res      服务器返回的数据
     * @param password 密码，为空时使用返回数据中的密码
     */
    static Account injureAccount(ResponseWhole res, String password) {
        Account account;
        // A null response is logged and yields null, so callers must check the returned account.
        if (res == null) {
            AccountParser.logError("Param ResponseWhole res is null in method injureAccount");
            account = null;
        } else {
            account = new Account();
            account.userName = res.user_name;
            account.userId = res.user_id;
            account.accountType = res.account_type;
            // Example: a null or empty password argument takes res.password, while a typed
            // password overrides the server's value.
            account.password = TextUtils.isEmpty(password) ? res.password : password;
            account.avatarUrl = res.avatar_url;
            // The timestamp is the local creation time, not a value taken from the response.
            account.timestamp = System.currentTimeMillis();
            account.ticket = res.ticket;
            String email = res.email;
            account.phone = res.phone;
            account.nickName = res.nick_name;
            account.state = res.state;
            account.actived = res.actived;
            account.qq = res.qq;
        }
        return account;
    }

    /**
     * 显示toast 对话框（N秒提示框）
     *
     * @param context 用户访问全局信息的接口
     * @param nikename 用户的昵称
     */
    static void showWelcomeToast(Activity context, String nikename) {
        // Inflates the welcome layout fresh on every call and shows it as a long custom toast
        // pinned to the top centre.
        View toastRoot = LayoutInflater.from(context).inflate(Res.getResId("layout", "yyh_tip_top_welcome"),
                null);
        ((TextView) toastRoot.findViewById(Res.getResId("id", "yyh_account_openname"))).setText(String.format(
                "%1$s\n欢迎回来", nikename));
        Toast toastStart = new Toast(context);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    /**
     * 显示toast 对话框（N秒提示框）
     *
     * @param context 用户访问全局信息的接口
     * @param msg 提示内容
     */
    static void showWelcomeTopTip(Activity context, String msg) {
        // Reuses the welcome layout but hides the logo, centres the text block and sets 14dp text
        // with 8-pixel padding, so the same layout can carry a plain message in the middle of the
        // screen.
        View toastRoot = LayoutInflater.from(context).inflate(Res.getResId("layout", "yyh_tip_top_welcome"),
                null);
        View logoView = toastRoot.findViewById(Res.getResId("id", "yyh_logo"));
        TextView textView = (TextView) toastRoot.findViewById(Res.getResId("id", "yyh_account_openname"));
        LinearLayout ll_textView=(LinearLayout) toastRoot.findViewById(Res.getResId("id", "yyh_ll_text"));
        ll_textView.setGravity(Gravity.CENTER);
        textView.setPadding(8, 8, 8, 8);
        logoView.setVisibility(View.GONE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        textView.setText(msg);
        Toast toastStart = new Toast(context);
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    /**
     * 检测密码的长度是否正确
     *
     * @param password 密码
     */
    static boolean isValidPasswordLength(String password) {
        // Both bounds are inclusive: lengths 6 and 18 pass, while 5 and 19 fail. The caller must
        // pass a non-null string.
        return password.length() >= 6 && password.length() <= 18;
    }

    /**
     * 显示 ticket 登录 对话框
     *
     * @param context 用户访问全局信息的接口
     */
    public static void showTicketLoginDialog(Context context) {
        // A null context is ignored; otherwise any open ticket dialog is closed first, so only the
        // newest is tracked.
        if (context != null) {
            dismissTicketDialog();
            ticketDialog = new TicketLoginDialog(context);
            ticketDialog.setCancelable(true);
            ticketDialog.show();
        }
    }

    /**
     * 显示吐司提示 登录 密码的长度不符合规范
     *
     * @param context 用户访问全局信息的接口
     */
    static void showPasswordLengthError(Context context) {
        // Fixed message matching the 6 to 18 range checked by isValidPasswordLength.
        showToast(context, "密码长度需6-18位");
    }

    /**
     * 将数据存入本地。
     */
    static void savePrivateLetter(String json) {
        Activity top = AccountManager.getCurrentActivity();
        // The json is stored only while a live current activity exists and is dropped otherwise.
        // Each call makes its own Handler on the calling thread's looper for the delayed
        // ClearRunnable.
        if (top != null && !top.isFinishing()) {
            PasswordEncoder.putString("key_private_letter_data", json);
            // 三分钟后执行
            new Handler().postDelayed(new ClearRunnable(), 180 * 1000);
        }
    }

    /**
     * 显示cp的 通知 并记录其id。
     *
     * @param json 数据txt
     */
    static void showCpNotification(String json) {
        long lastCpNotification = PasswordEncoder.getLong("key_last_cp_notification");
        boolean lastShow = PasswordEncoder.getBoolean("key_if_show_cp_notification_dialog", true);
        ResponseCPnotification cpnotification = AccountParser.parseCpNotification(json);
        // Only a parsed response with status 0 and hasData counts; a null parse or any other
        // status shows nothing and stores nothing.
        if (cpnotification != null && cpnotification.status == 0 && cpnotification.hasData) {
            // A new nid is shown and then recorded. A repeated nid is shown again only while the
            // stored show flag, true by default, stays set. Example: with stored id 5, an incoming
            // 5 shows nothing if the flag is false, while an incoming 6 shows and stores 6.
            if (lastCpNotification != cpnotification.nid) {
                showNotificationDialog(cpnotification.title, cpnotification.content);
                PasswordEncoder.putLong("key_last_cp_notification", cpnotification.nid);
            } else {
                if (lastShow)
                    showNotificationDialog(cpnotification.title, cpnotification.content);
            }
        }
    }

    /**
     * 在当前 Activity 上显示通知对话框。
     *
     * @param title  标题txt
     * @param message 数据txt
     */
    private static void showNotificationDialog(String title, String message) {
        Activity top = AccountManager.getCurrentActivity();
        // With no live current activity, the notification is simply not shown.
        if (top != null && !top.isFinishing()) {
            NormalNotificationDialog dialog = new NormalNotificationDialog(top);
            dialog.setTitle(title);
            dialog.setContent(message);
            // Not cancelable, so the back key does not dismiss it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 获取url
     *
     * @param url url地址
     */
    static String buildUrl(String url) {
        // Appends a query string that starts with ?, so url must carry no query of its own. It
        // needs a logged-in current user, since uid is filled from that user's ticket; ct carries
        // the current time in milliseconds.
        StringBuilder sb = new StringBuilder();
        sb.append(url);

        sb.append("?channel=usersdk.center.jingpin").append("&uid=" + AccountManager.getCurrentUser().ticket)
                .append("&ug=0")
                .append("&ct=" + System.currentTimeMillis());

        Log.d("url", sb.toString());
        return sb.toString();
    }

    public static void loginWithCode(Activity activity, LoginRequest request, String md5PassInfo, int type) {
        // Each login entry point only builds its task, starts it with an empty parameter array and
        // returns at once.
        new LoginWithCodeTask(activity, request, md5PassInfo, type).execute(new Void[0]);
    }

    public static void loginWithPassword(Activity activity, LoginRequest request, String md5PassInfo,
                         String trimPwd) {
        new LoginWithPasswordTask(activity, request, md5PassInfo, trimPwd).execute(new Void[0]);
    }

    public static void loginWithCallback(Activity activity, LoginRequest request, String md5PassInfo,
                         String mobile, CallBackListener listener) {
        new LoginWithCallbackTask(md5PassInfo, activity, listener, request,
                mobile).execute(new Void[0]);
    }

    /**
     * The phone registration's code was accepted: the account is made with the phone and the
     * password typed, then logged in.
     */
    static void afterBindPhone(YYHLoginActivity activity, String userName, String phone, String password,
                               CallBackListener listener) {
        // Forwards to loginWithCallback with a NetworkErrorCallback for this activity in the
        // request slot, the password in the md5PassInfo slot and the phone as mobile.
        loginWithCallback(activity, new NetworkErrorCallback(activity), password, phone, listener);
    }

    public static void login(Activity activity, LoginRequest request,
                         String md5PassInfo) {
        new LoginTask(activity, request, md5PassInfo).execute(new Void[0]);
    }

    static void notifyLoginSuccess(CallBackListener listener, Activity top, Account account) {
        // The value -1 matches none of the special flags, so this takes the plain path: no tip,
        // then LoginFinishRunnable after 500 ms.
        handleLoginResult(listener, top, account, -1);
    }

    /**
     * 显示切换账号的提示，2s 后回调登录成功。
     *
     * @param listener 回调开发者给出的接口
     * @param top 顶层的activity界面
     * @param account 账户
     */
    static void notifyLoginSwitchDelayed(CallBackListener listener, Activity top, Account account) {
        handleLoginResult(listener, top, account, 2001);
    }

    static void notifyLoginSwitch(CallBackListener listener, Activity top, Account account) {
        // Flag 2002 shows the third-party-login tip and reports success two seconds later through
        // LoginSwitchRunnable.
        handleLoginResult(listener, top, account, 2002);
    }

    static void notifyLoginError(CallBackListener listener, Activity activity,
                                 LoginErrorMsg errorMsg) {
        // With a null listener, the error is dropped without any notice.
        if (listener != null) {
            listener.onLoginError(activity, errorMsg);
        }
    }

    /**
     * 显示缓存的私信通知对话框
     */
    static void showPrivateLetterNotification() {
        PersonalNotificationDialog dialog = new PersonalNotificationDialog();
        String data = PasswordEncoder.getString("key_private_letter_data", "");
        // Reads the json that savePrivateLetter stored; a missing or empty value shows nothing. Id
        // handling follows showCpNotification but uses the private-letter keys, and nothing shows
        // without a live current activity.
        if (!TextUtils.isEmpty(data)) {
            ResponsePrivateLetter parseData = AccountParser.parsePrivateLetter(data);
            long lastId = PasswordEncoder.getLong("key_last_private_letter_notification_id");
            Activity top = AccountManager.getCurrentActivity();
            if (top != null && !top.isFinishing()) {
                if (parseData != null && parseData.status == 0 && parseData.hasData) {
                    if (lastId != parseData.mid) {
                        dialog.show(top, parseData.content, parseData.subtitle, parseData.sublink);
                        PasswordEncoder.putLong("key_last_private_letter_notification_id",
                                parseData.mid);
                    } else {
                        if (PasswordEncoder.getBoolean("key_if_show_private_person_notification_dialog", true)) {
                            dialog.show(top, parseData.content, parseData.subtitle,
                                    parseData.sublink);
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示加载对话框。
     *
     * @param info 文本
     */
    public static void showLoading(String info, Context context) {
        if (context != null) {
            // Replaces any open loading dialog, so dismissLoadingDialog always closes the newest
            // one.
            dismissLoadingDialog();
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage(info);
            loadingDialog.show();
        }
    }

    /**
     * 将日志输出到磁盘中保存。
     *
     * @param msg 日志
     */
    public static void logToFile(String msg) {
        if (AccountManager.isDebugModel()) {
            // Only in debug mode: appends to a fixed file at the root of external storage,
            // creating the file first when it is absent.
            String fileName = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/game_sdk.txt";
            File file = new File(fileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            RandomAccessFile rf;
            try {
                rf = new RandomAccessFile(file, "rw");
                long leg = rf.length();
                // Seeking to the current length makes each write append, so earlier lines are
                // kept.
                rf.seek(leg);
                // hh gives a 12-hour clock with no AM/PM marker, and the pattern's trailing space
                // separates the time from msg.
                CharSequence format = DateFormat.format(timeFormatPattern,
                        System.currentTimeMillis());
                rf.write(new StringBuilder().append(format).append(msg).append("\n").toString()
                        .getBytes("utf-8"));
                rf.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将 assets 中的文件复制到磁盘中
     */
    public static boolean copyAssetToFile(Context context, String source, String copyDest) {
        // Returns true only after the whole asset has been copied. Any IOException leaves the
        // result false and may leave a partly written file behind.
        boolean state = false;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(source);
            File copyFile = new File(copyDest);
            copyFile.createNewFile();
            // Opening the stream truncates any existing file at copyDest, so a stale copy is
            // overwritten rather than appended to.
            FileOutputStream fileOutputStream = new FileOutputStream(copyFile);
            int byteCount = 0;
            byte[] buffer = new byte[1024];
            // Copies in chunks of up to 1024 bytes until read reports the end of the stream.
            while ((byteCount = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            fileOutputStream.close();
            inputStream.close();
            state = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return state;
    }

    @SuppressWarnings("ResourceType")
    public static void checkFramework(Activity activity, boolean isSplash) {
        // isSplash true skips the loading dialog; the checker still calls dismissLoadingDialog
        // when it finishes.
        if (!isSplash) {
            UiHelper.showLoading("应用汇服务框架检查", activity);
        }
        new SelroVanInstallChecker(activity).execute(new Void[0]);
    }

    /**
     * @param listener 传递的监听事件
     * @param top 当前的顶层Activity
     * @param account 当前登录成功的账户
     * @param flag 标志 （区分登录的方式，其他情况为-1）
     */
    static void handleLoginResult(CallBackListener listener, Activity top, Account account,
                                  int flag) {
        // Both AppListLoader passes start before any tip, whatever the flag, and getInstance is
        // called with the same activity and listener before each start.
        AppListLoader.getInstance(top, listener);
        AppListLoader.startLoading();
        AppListLoader.getInstance(top, listener);
        AppListLoader.startSecondaryLoading();
        // Flag 101 applies only when the decoded stored password equals openName; then a centred
        // notice appears and LoginWelcomeRunnable runs after 2000 ms. A 101 with any other
        // password fails this test and the 2001 and 2002 tests, so it takes the plain 500 ms path.
        if (flag == 101
                && account.openName.equals(PasswordEncoder.decode(account.password))) {
            // Every branch shows its tip and posts its runnable only for a non-null listener,
            // because each runnable calls the listener without checking it.
            if (listener != null) {
                View toastRoot = LayoutInflater.from(top).inflate(
                        Res.getResId("layout", "yyh_tip_top_welcome"), null);
                View logoView = toastRoot.findViewById(Res.getResId("id", "yyh_logo"));
                TextView textView = (TextView) toastRoot
                        .findViewById(Res.getResId("id", "yyh_account_openname"));
                textView.setPadding(8, 8, 8, 8);
                logoView.setVisibility(View.GONE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                textView.setText("快速游戏生成的密码和账号相同，登录后，您可以在个人中心中对密码进行修改");
                Toast toastStart = new Toast(top);
                toastStart.setDuration(Toast.LENGTH_LONG);
                toastStart.setGravity(Gravity.CENTER, 0, 0);
                toastStart.setView(toastRoot);
                toastStart.show();
                UiHelper.mHandler.postDelayed(new LoginWelcomeRunnable(top, account, listener), 2000);
            }
        } else if (flag == 2001) {
            if (listener != null) {
                UiHelper.showWelcomeTopTip(top, "可以在用户中心切换您应用汇账号");
                UiHelper.mHandler.postDelayed(new LoginSuccessDelayRunnable(top, account,
                        listener), 2000);
            }
        } else if (flag == 2002) {
            if (listener != null) {
                UiHelper.showWelcomeTopTip(top, "使用第三方登录，您只能在您的授权方修改或找回密码");
                UiHelper.mHandler
                        .postDelayed(new LoginSwitchRunnable(top, account, listener), 2000);
            }
        } else {
            if (listener != null) {
                // Plain path: no tip, then LoginFinishRunnable after 500 ms, the only runnable
                // that also finishes the activity.
                UiHelper.mHandler.postDelayed(new LoginFinishRunnable(top, account, listener), 500);
            }
        }
    }
}
