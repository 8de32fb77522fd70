package com.dallanex.quickpay;

import java.util.ArrayList;

/**
 * Data from payment initialisation, carrying the merchant, order and payer details plus the bank
 * and card lists, on top of the base session fields.
 */
public final class PaymentInitEntity extends BaseRequest
{
  private String merchantName;
  private String merchantId;
  private String orderNo;
  private String orderDate;
  private String orderAmount;
  private String payerPhone;
  private String payerName;
  private String returnUrl;
  private String notifyUrl;
  private String title;
  private String subject;
  private String version;
  private String signType;
  private ArrayList banks;
  /**
   * Cards has a setter but no getter, unlike banks.
   */
  private ArrayList cards;

  public final String getTitle()
  {
    return this.title;
  }

  public final void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public final void setBanks(ArrayList paramArrayList)
  {
    this.banks = paramArrayList;
  }

  public final String getSubject()
  {
    return this.subject;
  }

  public final void setSubject(String paramString)
  {
    this.subject = paramString;
  }

  public final void setCards(ArrayList paramArrayList)
  {
    this.cards = paramArrayList;
  }

  public final String getPayerName()
  {
    return this.payerName;
  }

  public final void setPayerName(String paramString)
  {
    this.payerName = paramString;
  }

  public final String getPayerPhone()
  {
    return this.payerPhone;
  }

  public final void setPayerPhone(String paramString)
  {
    this.payerPhone = paramString;
  }

  public final String getOrderAmount()
  {
    return this.orderAmount;
  }

  public final void setOrderAmount(String paramString)
  {
    this.orderAmount = paramString;
  }

  public final String getOrderDate()
  {
    return this.orderDate;
  }

  public final void setOrderDate(String paramString)
  {
    this.orderDate = paramString;
  }

  public final String getOrderNo()
  {
    return this.orderNo;
  }

  public final void setOrderNo(String paramString)
  {
    this.orderNo = paramString;
  }

  public final String getMerchantName()
  {
    return this.merchantName;
  }

  public final void setMerchantName(String paramString)
  {
    this.merchantName = paramString;
  }

  public final String getMerchantId()
  {
    return this.merchantId;
  }

  public final void setMerchantId(String paramString)
  {
    this.merchantId = paramString;
  }

  public final String getNotifyUrl()
  {
    return this.notifyUrl;
  }

  public final void setNotifyUrl(String paramString)
  {
    this.notifyUrl = paramString;
  }

  public final String getReturnUrl()
  {
    return this.returnUrl;
  }

  public final void setReturnUrl(String paramString)
  {
    this.returnUrl = paramString;
  }

  public final String getSignType()
  {
    return this.signType;
  }

  public final void setSignType(String paramString)
  {
    this.signType = paramString;
  }

  public final String getVersion()
  {
    return this.version;
  }

  public final void setVersion(String paramString)
  {
    this.version = paramString;
  }

  public final ArrayList getBanks()
  {
    return this.banks;
  }
}
