/*
 * Serializable parameter bundle that DallanexQuickPay fills and puts in the launching intent under
 * "payparambean", and that DallanexActivity reads back in onCreate. Pay requests set a trade
 * number, while sign requests set the merchant id and signature info instead. Both kinds carry the
 * merchant customer id, card type, bank abbreviation and a user info bean.
 */
package com.dallanex.quickpay;

import java.io.Serializable;

/**
 * 传递给支付页面的参数bean类
 */
public class UmpSdkParamBean implements Serializable {
    /**
     * 请求类型：签约、支付
     */
    private PayType requestType;

    /**
     * 商户编号
     */
    private String merId;

    /**
     * 签名信息
     */
    private String signInfo;

    /**
     * 商户自定义标识
     */
    private String merCustId;

    /**
     * 卡类型
     */
    private String cardType;

    /**
     * 银行缩写
     */
    private String shortBankName;

    /**
     * 交易流水号
     */
    private String tradeNo;

    /**
     * 卡bean
     */
    private BankBean bankBean;

    /**
     * 用户输入信息bean类，包括身份证、预留手机号、可否编辑
     */
    private UmpPayInfoBean payInfoBean = new UmpPayInfoBean();

    /**
     * The bean travels through the intent as a Serializable extra, so the nested UmpPayInfoBean
     * and any non-null BankBean must serialize too.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 是否匿名支付
     */
    private boolean isAonymnPay = false;

    /**
     * 
     * 方法描述：校验当前支付方式所需要的参数
     * 
     * @return boolean
     */
    public boolean checkCurrentPayTypeParams() {
        // Anonymous payment returns true without consulting merCustId; otherwise checkMerCustId
        // decides.
        boolean result = true;
        // 不是匿名支付，校验商户自定义标识
        if (!isAonymnPay) {
            result = UmpSdkParamBean.checkMerCustId(merCustId);
        }
        return result;
    }

    public static boolean checkMerCustId(String merCustId) {
        boolean result = true;
        return result;

    }

    public BankBean getBankBean() {
        return bankBean;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMerCustId() {
        return merCustId;
    }

    public String getMerId() {
        return merId;
    }

    public UmpPayInfoBean getPayInfoBean() {
        return payInfoBean;
    }

    public PayType getRequestType() {
        return requestType;
    }

    public String getShortBankName() {
        return shortBankName;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public boolean isAonymnPay() {
        return isAonymnPay;
    }

    public void setAonymnPay(boolean isAonymnPay) {
        this.isAonymnPay = isAonymnPay;
    }

    public void setBankBean(BankBean bankBean) {
        this.bankBean = bankBean;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setMerCustId(String merCustId) {
        this.merCustId = merCustId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    /**
     * payInfoBean starts as a fresh UmpPayInfoBean. Passing null here replaces it, and
     * DallanexActivity then skips the identity, holder, mobile and edit-flag reads.
     */
    public void setPayInfoBean(UmpPayInfoBean payInfoBean) {
        this.payInfoBean = payInfoBean;
    }

    /**
     * DallanexActivity compares this with PayType.SIGN to decide whether a missing trade number is
     * allowed.
     */
    public void setRequestType(PayType requestType) {
        this.requestType = requestType;
    }

    public void setShortBankName(String shortBankName) {
        this.shortBankName = shortBankName;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    /**
     * requestSign never sets this, so it stays null for signing and DallanexActivity takes the
     * signing path.
     */
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

}
