/*
 * Serializable holder for the user data a merchant can preset: identity code, card holder name,
 * reserved mobile number and an edit flag. It travels inside UmpSdkParamBean to DallanexActivity,
 * which validates each value.
 */
package com.dallanex.quickpay;

import java.io.Serializable;

/**
 * 提供给商户设置认证签约身份证、卡姓名、预留手机号、和可否编辑标志的bean类
 */
public class UmpPayInfoBean  implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable after rebuilds, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -8765584116088516883L;

    /**
     * 身份证号码
     */
    private String identityCode = "";

    /**
     * 银行卡预留手机号
     */
    private String mobileId = "";

    /**
     * 可以编辑标记
     */
    public static final String EDITABLE = "1";

    /**
     * 不能编辑标记
     */
    public static final String UNEDITABLE = "0";

    /**
     * 可否编辑的标志
     */
    private String editFlag = EDITABLE;

    /**
     * 持卡人姓名
     */
    private String cardHolder = "";

    /**
     * 
     * 方法描述：获取持卡人姓名
     * @return String
     */
    public String getCardHolder() {
        return cardHolder;
    }

    /**
     * 
     * 方法描述：获取可否编辑的标志
     * @return String
     */
    public String getEditFlag() {
        return editFlag;
    }

    /**
     * 
     * 方法描述：获取身份证号码
     * @return String
     */
    public String getIdentityCode() {
        return identityCode;
    }

    /**
     * 
     * 方法描述：获取银行卡预留手机号
     * @return String
     */
    public String getMobileId() {
        return mobileId;
    }

    /**
     * 
     * 方法描述：设置持卡人姓名,2-8字符
     * @param cardHolder
     * void
     */
    public void setCardHolder(String cardHolder) {
        // No check is made here; DallanexActivity rejects a present name outside 2 to 8 characters
        // with code 1002.
        this.cardHolder = cardHolder;
    }

    /**
     * 
     * 方法描述：设置可否编辑的标志，默认可以编辑，0：不可编辑，1：可编辑
     * @param editFlag
     * void
     */
    public void setEditFlag(String editFlag) {
        // Any string is stored, but DallanexActivity rejects the request unless the value is
        // empty, "0" or "1".
        this.editFlag = editFlag;
    }

    /**
     * 
     * 方法描述：设置身份证号码
     * @param identityCode
     * void
     */
    public void setIdentityCode(String identityCode) {
        // DallanexActivity upper-cases a non-empty value before checking it.
        this.identityCode = identityCode;
    }

    /**
     * 
     * 方法描述：设置银行卡预留手机号码
     * @param mobileId
     * void
     */
    public void setMobileId(String mobileId) {
        // A non-empty number must pass DialogUtil.isMobileNo in DallanexActivity.
        this.mobileId = mobileId;
    }
}
