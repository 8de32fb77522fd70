package com.fentenix.oneclickpay;

import android.app.Activity;
import android.content.Intent;

/**
 * 一键支付入口：pay() 记下结果回调并打开 SplashActivity，由它建立会话、获取订单并分发
 */
public final class PayUtil {
    /** payfailed 的错误码：用户在填卡页取消 */
    public static final int ONEKEY_PAY_CANCEL = 3;
    /** payfailed 的错误码：连连环境初始化失败 */
    public static final int ONEKEY_PAY_LL_INIT_ERROR = 1;
    /** payfailed 的错误码：填卡支付失败 */
    public static final int ONEKEY_PAY_LL_PAY_ERROR = 2;

    static IPayCallBack mPayCallBack;

    public static void pay(Activity activity, String payData, IPayCallBack callBack) {
        mPayCallBack = callBack;
        activity.startActivity(new Intent(activity, SplashActivity.class).putExtra("payData", payData));
    }
}
