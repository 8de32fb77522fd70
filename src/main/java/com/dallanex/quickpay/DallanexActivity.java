/*
 * Runs the quick-pay flow. onCreate reads the parameter bean from the launching intent and
 * validates the card type, ID, holder name, mobile number and edit flag. It then checks either the
 * trade number or, for a signing request, the merchant id, signature info and merchant customer
 * id. After that it either finishes at once with code 1002 or shows the initial page. Later
 * navigation goes through the PageManager set by other code: the back key and cancelPay step back
 * through it, and finishWithResult returns the code, message and order id to the caller. Analytics
 * records the pages and lifecycle under the terminal id read from ConfigStore.
 */
package com.dallanex.quickpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.dallanex.quickpay.util.ButtonStyler;
import com.dallanex.quickpay.util.ConfigStore;
import com.dallanex.quickpay.util.DialogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * Description：支付流程控制层
 */
public class DallanexActivity extends Activity {

    /**
     * 无参构造方法
     */
    public DallanexActivity() {
    }

    // 终端号，从配置中读取
    public static String terminalId = null;

    // 传递过来的参数
    public UmpSdkParamBean payParam;

    // 添加一个全局页面控制类
    PageManager pageManager;

    /**
     * 商户自定义标识
     */
    public String merCustId;

    /**
     * Card type from the parameter bean; onCreate accepts only an empty value, "0" or "1".
     */
    private String cardType;

    // 证件号码
    private String identityCode;

    // 手机号
    private String mobileId;

    // 可否编辑标记
    private String editFlag;

    /**
     * 持卡人
     */
    private String cardHolder = "";

    // 银行缩写
    public String shortBankName;

    // 初始页面
    private InitDialogPage mainView;

    /**
     * 结果码
     */
    private String resultCode = "";

    /**
     * 订单信息
     */
    public OrderInfo orderInfo;
    /**
     * Trade number from the caller. A signing request without one gets an empty string here, and
     * the value is handed to Analytics in onCreate.
     */
    public String tradeNo;
    public String defaultText = ""; // 用于简单赋值

    /**
     * 是否显示初始页面
     */
    public boolean useMainView = false;

    /**
     * 参数是否有效
     */
    private boolean paramsValid = true;

    /**
     * 弹出是否取消当前操作的确认框
     */
    static void showCancelDialog(DallanexActivity activity) {
        // Each button gets its own listener built around the activity, so either choice can act on
        // it; the dialog is shown as soon as it is built.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("");
        builder.setMessage("是否取消当前操作？");
        builder.setNegativeButton("", new CancelDialogListener(activity));
        builder.setPositiveButton("", new CancelDialogPositiveListener(activity));
        builder.create();
        builder.show();
    }

    /**
     * 
     * 方法描述：获取页面控制类
     * 
     * @return PageManager
     */
    public final PageManager getPageManager() {
        return pageManager;
    }

    /**
     * onKeyDown treats a null manager as a user cancel, while cancelPay needs a non-null manager
     * to step back.
     */
    public final void setPageManager(PageManager manager) {
        pageManager = manager;
    }

    /**
     * 方法描述：设置结果码
     * 
     * @param resultCode
     *            void
     */
    public final void setResultCode(String resultCode) {
        // onKeyDown reads this: with "0000" set while a pay or bind result page is current, the
        // back key finishes with success instead of stepping back.
        this.resultCode = resultCode;
    }

    /**
     * 
     * 方法描述：返回结果并关闭页面
     * 
     * @param ResultCode
     * @param ResultMessage
     * void
     */
    public final void finishWithResult(String ResultCode, String ResultMessage) {
        // The caller gets the outcome in onActivityResult with result code 88888 and the extras
        // umpResultCode, umpResultMessage and orderId.
        Intent intent = new Intent();
        intent.putExtra("umpResultMessage", ResultMessage);
        intent.putExtra("umpResultCode", ResultCode);
        String orderId = "";
        if (orderInfo != null) {
            orderId = orderInfo.getOrderId();
        }
        // A null or empty order id, or a missing orderInfo, becomes "", so the orderId extra is
        // always a non-null string.
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
        intent.putExtra("orderId", orderId);
        setResult(88888, intent);
        // The shared ButtonStyler state is reset before the activity closes.
        ButtonStyler.getInstance().reset();
        Analytics.trackEvent(this, PageTitles.getPageTitle(DallanexActivity.class), "", ResultMessage, false);
        finish();
    }

    /**
     * 
     * 方法描述：返回上一页面
     * void
     */
    public final void cancelPay() {
        // Restores the logo on the bank selection view if one exists, records the page being left,
        // then lets the PageManager go back with a PageBackListener bound to this activity.
        View createView = pageManager.getCurrentView();
        // 重置按钮
        if (payProgress != null) {
            payProgress.showLogo();
        }

        if (createView != null) {
            Analytics.trackPage(this, PageTitles.getPageTitle(createView.getClass()), "", false);
        }
        pageManager.goBack(new PageBackListener(this));

    }

    /**
     * 方向改变时刷新初始页面
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The initial page is redrawn for the new configuration only while it is in use and was
        // actually created.
        if (useMainView && mainView != null) {
            mainView.refresh(this);
        } else if (pageManager != null && pageManager.getCurrentView() != null) {
            View childView = pageManager.getCurrentView();
        }
    }

    /**
     * 校验传入参数并显示初始页面
     */
    @Override
    protected void onCreate(Bundle arg0) {
        // 无标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature was requested above, before any content is set, because Android
        // only accepts window features before content is added.
        super.onCreate(arg0);
        ConfigStore configStore = new ConfigStore(this);
        // terminalId is static, so this value is shared by all instances and reused by onPause and
        // onResume.
        terminalId = configStore.getValue("terminalId");
        Intent retIntent = this.getIntent();
        // Without the payparambean extra, no field is checked and the activity finishes with 1002
        // below.
        if (retIntent.hasExtra("payparambean")) {
            payParam =
                    (UmpSdkParamBean) retIntent.getSerializableExtra("payparambean");
            tradeNo = payParam.getTradeNo();
            merCustId = payParam.getMerCustId();
            cardType = payParam.getCardType();
            UmpPayInfoBean payInfoBean = payParam.getPayInfoBean();
            if (payInfoBean != null) {
                identityCode = payInfoBean.getIdentityCode();
                editFlag = payInfoBean.getEditFlag();
                cardHolder = payInfoBean.getCardHolder();
                mobileId = payInfoBean.getMobileId();
            }
            shortBankName = payParam.getShortBankName();
            if (shortBankName != null) {
                // The bank abbreviation is upper-cased, for example "abc" becomes "ABC".
                shortBankName = shortBankName.toUpperCase();
            }
            // 判断用户名、身份证、手机号信息
            boolean checkCardType = true;
            // Each flag starts true and is cleared only when a value is present and fails its
            // check, so omitted fields pass.
            boolean checkIdentityCode = true;
            boolean checkMobileId = true;
            boolean checkMobileLength = true;
            boolean checkCardHolderLength = true;
            // 判断卡类型，为空或0、1
            if (!TextUtils.isEmpty(cardType) && !"1".equals(cardType) && !"0".equals(cardType)) {
                // Card type "0", "1" or empty passes; any other value, for example "2", clears the
                // flag.
                checkCardType = false;
            }
            // 判断证件号是否正确
            if (!TextUtils.isEmpty(identityCode)) {
                // The stored identity code is upper-cased before matching, so later code sees the
                // upper-case form.
                identityCode = identityCode.toUpperCase();
                // 验证身份证号
                Pattern pattern = Pattern.compile("");
                Matcher matcher = pattern.matcher(identityCode);
                if (!matcher.matches()) {
                    checkIdentityCode = false;
                }
            }
            // A holder name, if present, must not read as blank under isBlankText and must be 2 to
            // 8 characters long; a 9-character name or the text "null" fails.
            if (!TextUtils.isEmpty(cardHolder)
                    && (isBlankText(cardHolder) || cardHolder.length() < 2 || cardHolder
                            .length() > 8)) {
                checkCardHolderLength = false;
            }
            // 判断手机号是否正确
            if (TextUtils.isEmpty(mobileId) || DialogUtil.isMobileNo(mobileId)) {
                checkMobileId = true;
            } else {
                // A non-empty mobile number that DialogUtil.isMobileNo rejects fails validation
                // through checkMobileLength.
                checkMobileLength = false;
            }
            // 判断是否可编辑标记是否正确，为空或0、1
            boolean checkEditFlag = true;
            // Edit flag: empty passes; otherwise it must equal UmpPayInfoBean.UNEDITABLE or
            // EDITABLE.
            if (!TextUtils.isEmpty(editFlag)
                    && !editFlag.equals(UmpPayInfoBean.UNEDITABLE)
                    && !editFlag.equals(UmpPayInfoBean.EDITABLE)) {
                checkEditFlag = false;
            }
            // Any failed field check marks the parameters invalid; the trade-number checks below
            // can only clear paramsValid further, never restore it.
            if (!checkCardType || !checkIdentityCode || !checkMobileId || !checkCardHolderLength
                    || !checkMobileLength || !checkEditFlag) {
                paramsValid = false;
            }

            // 直接走支付，签约需要一个标识
            if (isBlankText(tradeNo)) {
                // A trade number that is blank under isBlankText (empty, "null" or "(null)") is
                // allowed only for a signing request; any other request type fails.
                if (payParam.getRequestType() == PayType.SIGN) {
                    // 签约校验商户编号
                    boolean checkMerId = true;

                    // Signing carries no trade number, so it becomes an empty string for the
                    // Analytics calls that follow.
                    tradeNo = "";
                    if (isBlankText(payParam.getMerId())) {
                        checkMerId = false;
                    }
                    boolean checkSign = true;
                    if (isBlankText(payParam.getSignInfo())) {
                        checkSign = false;
                    }

                    boolean checkIsolateMert = true;
                    if (isBlankText(payParam.getMerCustId())) {
                        checkIsolateMert = false;
                    }
                    // Signing needs the merchant id, signature info and merchant customer id all
                    // present and not blank under isBlankText.
                    if (!checkMerId || !checkSign || !checkIsolateMert) {
                        paramsValid = false;
                    }
                } else {
                    paramsValid = false;
                }
            } else {
                // A given trade number must be at least 4 characters long; "123" fails and "1234"
                // passes.
                if (TextUtils.isEmpty(tradeNo) || "null".equals(tradeNo) || "NULL".equals(tradeNo)
                        || tradeNo.length() < 4) {
                    paramsValid = false;
                }
            }
        } else {
            paramsValid = false;
        }
        // 采集数据
        Analytics.init(this, "", terminalId).start();
        Analytics.setTradeNo(tradeNo);
        Analytics.flush(this);
        // The bank-select event fires when tradeNo is non-null (which includes the empty string
        // set for signing) or when a terminal id exists.
        if ((tradeNo != null) || !TextUtils.isEmpty(terminalId)) {
            Analytics.trackEvent(this, PageTitles.getPageTitle(BankSelectView.class), "", merCustId, false);
        }
        if (!paramsValid) {
            // Invalid parameters end the activity at once; mainView then stays null, so
            // onConfigurationChanged skips the redraw.
            finishWithResult("1002", "传入参数有误");
        } else {
            // Otherwise the initial page becomes the content view and is recorded as the current
            // Analytics page.
            mainView = new InitDialogPage(this);
            Analytics.setCurrentPage(PageTitles.getPageTitle(InitDialogPage.class));
            setContentView(mainView);
            Analytics.trackEvent(this, PageTitles.getPageTitle(mainView.getClass()), "",
                    PageTitles.getPageTitle(mainView.getClass()), false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key stops the default handling from also closing the
        // activity; other keys go to the default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pageManager != null) {
                // Back on a pay or bind result page after success ("0000") finishes with success;
                // on any other page it steps back through the PageManager. Before any PageManager
                // is set, back counts as a user cancel with 1001.
                if ("0000".equals(resultCode)
                        && (pageManager.getCurrentView().getClass() == PayResultPage.class || pageManager
                                .getCurrentView().getClass() == BindResultPage.class)) {
                    finishWithResult("0000", "");
                } else {
                    cancelPay();
                }
            } else {
                // 用户取消了支付
                finishWithResult("1001", "用户取消支付");
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * 添加状态分析钩子：暂停时
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume tracking run only when terminalId differs from "", but the flush here
        // runs on every pause.
        if (!"".equals(terminalId)) {
            Analytics.trackPause(this, "");
        }
        Analytics.flush(this);
    }

    @Override
    protected void onResume() {
        // 强制竖屏
        if (this.getRequestedOrientation() != Configuration.ORIENTATION_PORTRAIT) {
           this.setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
        super.onResume();
        if (!"".equals(terminalId)) {
            Analytics.trackResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 银行选择页面
     */
    public BankSelectView payProgress;

    /**
     * 判断是否为空
     * 
     * 方法描述：
     * 
     * @param text
     * @return boolean
     */
    private static boolean isBlankText(String text) {
        // Treats null, empty, and "null" or "(null)" in any letter case as blank; for example
        // "NULL" returns true, while " " returns false.
        boolean flag = TextUtils.isEmpty(text);
        if (!flag) {
            text = text.toLowerCase();
            if ("null".equals(text) || "(null)".equals(text) || "".equals(text)) {
                flag = true;
            }
        }
        return flag;
    }

}
