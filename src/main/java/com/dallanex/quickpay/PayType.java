package com.dallanex.quickpay;

/*****************************************************************
 * Description：支付类型枚举
 ******************************************************************/
public enum PayType {
    /* @Description:支付*/
    PAY,
    /* @Description:签约*/
    SIGN
}
