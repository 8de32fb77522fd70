/*
 * Request data that starts a payment: merchant, order, payer and URL fields on top of the four
 * values inherited from BaseRequest. Everything is stored as given through plain setters, with
 * amounts and dates kept as strings, so no parsing or checking happens here.
 */
package com.dallanex.quickpay;

import java.util.ArrayList;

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
  /**
   * banks and cards are raw lists; cards can be set but has no getter in this class.
   */
  private ArrayList banks;
  private ArrayList cards;

  public final String getTitle()
  {
    return this.title;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  /**
   * Stores the caller's list itself rather than a copy, so getBanks returns that same object.
   */
  public final void setBanks(ArrayList banks)
  {
    this.banks = banks;
  }

  public final String getSubject()
  {
    return this.subject;
  }

  public final void setSubject(String subject)
  {
    this.subject = subject;
  }

  public final void setCards(ArrayList cards)
  {
    this.cards = cards;
  }

  public final String getPayerName()
  {
    return this.payerName;
  }

  public final void setPayerName(String payerName)
  {
    this.payerName = payerName;
  }

  public final String getPayerPhone()
  {
    return this.payerPhone;
  }

  public final void setPayerPhone(String payerPhone)
  {
    this.payerPhone = payerPhone;
  }

  public final String getOrderAmount()
  {
    return this.orderAmount;
  }

  /**
   * The amount is a string as given; any format rule is left to whoever builds or reads it.
   */
  public final void setOrderAmount(String orderAmount)
  {
    this.orderAmount = orderAmount;
  }

  public final String getOrderDate()
  {
    return this.orderDate;
  }

  public final void setOrderDate(String orderDate)
  {
    this.orderDate = orderDate;
  }

  public final String getOrderNo()
  {
    return this.orderNo;
  }

  public final void setOrderNo(String orderNo)
  {
    this.orderNo = orderNo;
  }

  public final String getMerchantName()
  {
    return this.merchantName;
  }

  public final void setMerchantName(String merchantName)
  {
    this.merchantName = merchantName;
  }

  public final String getMerchantId()
  {
    return this.merchantId;
  }

  public final void setMerchantId(String merchantId)
  {
    this.merchantId = merchantId;
  }

  /**
   * notifyUrl and returnUrl are stored unchecked; no URL parsing happens here.
   */
  public final String getNotifyUrl()
  {
    return this.notifyUrl;
  }

  public final void setNotifyUrl(String notifyUrl)
  {
    this.notifyUrl = notifyUrl;
  }

  public final String getReturnUrl()
  {
    return this.returnUrl;
  }

  public final void setReturnUrl(String returnUrl)
  {
    this.returnUrl = returnUrl;
  }

  public final String getSignType()
  {
    return this.signType;
  }

  public final void setSignType(String signType)
  {
    this.signType = signType;
  }

  public final String getVersion()
  {
    return this.version;
  }

  public final void setVersion(String version)
  {
    this.version = version;
  }

  /**
   * Returns the list passed to setBanks, or null if it was never set.
   */
  public final ArrayList getBanks()
  {
    return this.banks;
  }
}
