package com.dallanex.quickpay;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable order details, as the gateway's init reply gives them.
 */
public final class OrderInfo
  implements Serializable
{
  private String orderId;
  private String merId;
  private String amount;
  private String currency;
  private String cardId;
  private String remark;
  private String signature;

  public final void setOrderId(String paramString)
  {
    this.orderId = paramString;
  }

  public final void setMerId(String paramString)
  {
    this.merId = paramString;
  }

  public final void setAmount(String paramString)
  {
    this.amount = paramString;
  }

  public final void setCurrency(String paramString)
  {
    this.currency = paramString;
  }

  public final void setCardId(String paramString)
  {
    this.cardId = paramString;
  }

  public final void setRemark(String paramString)
  {
    this.remark = paramString;
  }

  public final void setSignature(String paramString)
  {
    this.signature = paramString;
  }

  private String goodsName;
  private String orderDesc;
  private String orderTime;
  private String tradeNo;
  private String merCustId;
  private String bankName;
  private String binBankId;
  private ArrayList bankList;

  public final String getOrderId() { return this.orderId; }
  public final String getMerId() { return this.merId; }
  public final String getAmount() { return this.amount; }
  public final String getGoodsName() { return this.goodsName; }
  public final void setGoodsName(String paramString) { this.goodsName = paramString; }
  public final String getOrderDesc() { return this.orderDesc; }
  public final void setOrderDesc(String paramString) { this.orderDesc = paramString; }
  public final String getOrderTime() { return this.orderTime; }
  public final void setOrderTime(String paramString) { this.orderTime = paramString; }
  public final String getTradeNo() { return this.tradeNo; }
  public final void setTradeNo(String paramString) { this.tradeNo = paramString; }
  public final String getMerCustId() { return this.merCustId; }
  public final void setMerCustId(String paramString) { this.merCustId = paramString; }
  public final String getBankName() { return this.bankName; }
  public final void setBankName(String paramString) { this.bankName = paramString; }
  public final String getBinBankId() { return this.binBankId; }
  public final void setBinBankId(String paramString) { this.binBankId = paramString; }
  /** Groups (OptionGroup) of the banks the order can be paid with. */
  public final ArrayList getBankList() { return this.bankList; }
  public final void setBankList(ArrayList paramArrayList) { this.bankList = paramArrayList; }
}
