package com.dallanex.quickpay;

import android.app.Activity;
import android.content.Intent;

/**
 * 
 * <b>类描述：</b> 开发者对外调用的类<br>
 */

public class DallanexQuickPay {

    public static boolean checkIdentity(String cardHolder) {
        return true;
    }

    public static boolean questAnonPay() {
        return true;
    }

    /**
     * 方法描述：用户使用绑卡支付
     * 
     * @param context
     *            上下文对象，传递本身
     * @param tradeNo
     *            交易流水号
     * @param merCustId
     *            商户自定义标识
     * @param cardType
     *            银行卡类型，0或1
     * @param shortBankName
     *            银行缩写
     * @param payInfoBean
     *            用户输入信息bean类，包括身份证、预留手机号、可否编辑
     * @param resultCode
     *            startActivityForResult的请求码
     * @return boolean
     */
    public static boolean requestPayWithBind(Activity context, String tradeNo, String merCustId,
            String cardType, String shortBankName, UmpPayInfoBean payInfoBean, int resultCode) {
        Intent intent = new Intent();
        UmpSdkParamBean payParamBean = new UmpSdkParamBean();
        payParamBean.setTradeNo(tradeNo);
        payParamBean.setMerCustId(merCustId);
        payParamBean.setCardType(cardType);
        payParamBean.setShortBankName(shortBankName);
        payParamBean.setRequestType(PayType.PAY);
        payParamBean.setPayInfoBean(payInfoBean);
        intent.putExtra("payparambean", payParamBean);
        intent.setClass(context, DallanexActivity.class);
        // 参数
        context.startActivityForResult(intent, resultCode);
        return true;
    }

    /**
     * 方法描述：用户使用快捷签约
     * 
     * @param context
     *            上下文对象，传递本身
     * @param merId
     *            商户编号
     * @param merCustId
     *            商户自定义标识
     * @param cardType
     *            银行卡类型，0或1
     * @param shortBankName
     *            银行缩写
     * @param signInfo
     *            签名数据
     * @param payInfoBean
     *            提供给商户设置认证签约身份证、卡姓名、预留手机号、可否编辑
     * @param resultCode
     *            startActivityForResult的请求码
     * @return boolean
     */
    public static boolean requestSign(Activity context, String merId, String merCustId,
            String cardType, String shortBankName, String signInfo, UmpPayInfoBean payInfoBean,
            int resultCode) {
        Intent intent = new Intent();
        UmpSdkParamBean payParamBean = new UmpSdkParamBean();
        payParamBean.setMerId(merId);
        payParamBean.setMerCustId(merCustId);
        payParamBean.setCardType(cardType);
        payParamBean.setShortBankName(shortBankName);
        payParamBean.setRequestType(PayType.SIGN);
        payParamBean.setSignInfo(signInfo);
        payParamBean.setPayInfoBean(payInfoBean);
        intent.putExtra("payparambean", payParamBean);
        intent.setClass(context, DallanexActivity.class);
        // 参数
        context.startActivityForResult(intent, resultCode);
        return true;
    }

}
