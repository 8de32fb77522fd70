/*
 * Mutable order record that pages read through BasePage.getInitEntity; each field is set on its
 * own, and nothing checks or converts the values.
 */
package com.dallanex.quickpay;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable order details, as the gateway's init reply gives them.
 */
public final class OrderInfo
  implements Serializable
{
  /**
   * currency, cardId, remark and signature have setters only; no getter in this class returns
   * them.
   */
  private String orderId;
  private String merId;
  private String amount;
  private String currency;
  private String cardId;
  private String remark;
  private String signature;

  public final void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }

  public final void setMerId(String merId)
  {
    this.merId = merId;
  }

  public final void setAmount(String amount)
  {
    this.amount = amount;
  }

  public final void setCurrency(String currency)
  {
    this.currency = currency;
  }

  public final void setCardId(String cardId)
  {
    this.cardId = cardId;
  }

  public final void setRemark(String remark)
  {
    this.remark = remark;
  }

  public final void setSignature(String signature)
  {
    this.signature = signature;
  }

  private String goodsName;
  private String orderDesc;
  private String orderTime;
  private String tradeNo;
  private String merCustId;
  private String bankName;
  private String binBankId;
  /**
   * Raw list; serializing the order succeeds only if every element of it is serializable too.
   */
  private ArrayList bankList;

  /**
   * Each getter and setter in this block returns or stores the field as it is, with no copying or
   * checks.
   */
  public final String getOrderId() { return this.orderId; }
  public final String getMerId() { return this.merId; }
  /**
   * The amount stays text, so any arithmetic on it needs the caller to parse it first.
   */
  public final String getAmount() { return this.amount; }
  public final String getGoodsName() { return this.goodsName; }
  public final void setGoodsName(String goodsName) { this.goodsName = goodsName; }
  public final String getOrderDesc() { return this.orderDesc; }
  public final void setOrderDesc(String orderDesc) { this.orderDesc = orderDesc; }
  public final String getOrderTime() { return this.orderTime; }
  public final void setOrderTime(String orderTime) { this.orderTime = orderTime; }
  public final String getTradeNo() { return this.tradeNo; }
  public final void setTradeNo(String tradeNo) { this.tradeNo = tradeNo; }
  public final String getMerCustId() { return this.merCustId; }
  public final void setMerCustId(String merCustId) { this.merCustId = merCustId; }
  public final String getBankName() { return this.bankName; }
  public final void setBankName(String bankName) { this.bankName = bankName; }
  public final String getBinBankId() { return this.binBankId; }
  public final void setBinBankId(String binBankId) { this.binBankId = binBankId; }
  /** Groups (OptionGroup) of the banks the order can be paid with. */
  public final ArrayList getBankList() { return this.bankList; }
  /**
   * Stores the caller's list itself, so later changes to it show through getBankList.
   */
  public final void setBankList(ArrayList bankList) { this.bankList = bankList; }
}
