package com.dallanex.quickpay;

import java.io.Serializable;

/**
 * Serializable order details; it has only setters, so the values are read through serialization or
 * other code.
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
}
