/*
 * Holds the fields of a card payment request and renders them into one parameter string in
 * toString. Every field is written through a setter and no getter exists, so toString is the only
 * way the values leave the object. The string is built with one StringBuilderUtil.appendParam call
 * per field.
 */
package com.dallanex.quickpay;

import com.dallanex.quickpay.util.StringBuilderUtil;

public final class CardPayRequest
{
  private String cvv2;
  private String mediaId;
  private String tradeNo;
  private String cardId;
  private String merId;
  private String identityType;
  private String identityCode;
  private String cardHolder;
  private String passWd;
  private String merCustId;
  private String mediaType;
  private String verifyCode;
  private String validDate;
  /**
   * cardType starts as an empty string rather than null, so an unset card type still reaches
   * appendParam as a string.
   */
  private String cardType = "";
  private String isRegAgreement;
  private String regTrace;

  /**
   * Each setter stores its argument unchanged, with no checks; null stays null.
   */
  public final void setRegTrace(String regTrace)
  {
    this.regTrace = regTrace;
  }

  public final void setCardType(String cardType)
  {
    this.cardType = cardType;
  }

  public final void setIsRegAgreement(String isRegAgreement)
  {
    this.isRegAgreement = isRegAgreement;
  }

  public final void setMediaId(String mediaId)
  {
    this.mediaId = mediaId;
  }

  public final void setTradeNo(String tradeNo)
  {
    this.tradeNo = tradeNo;
  }

  public final void setCardId(String cardId)
  {
    this.cardId = cardId;
  }

  public final void setMerId(String merId)
  {
    this.merId = merId;
  }

  public final void setIdentityType(String identityType)
  {
    this.identityType = identityType;
  }

  public final void setIdentityCode(String identityCode)
  {
    this.identityCode = identityCode;
  }

  public final void setCardHolder(String cardHolder)
  {
    this.cardHolder = cardHolder;
  }

  public final void setPassWd(String passWd)
  {
    this.passWd = passWd;
  }

  public final void setMerCustId(String merCustId)
  {
    this.merCustId = merCustId;
  }

  public final void setMediaType(String mediaType)
  {
    this.mediaType = mediaType;
  }

  public final void setVerifyCode(String verifyCode)
  {
    this.verifyCode = verifyCode;
  }

  public final void setCvv2(String cvv2)
  {
    this.cvv2 = cvv2;
  }

  public final void setValidDate(String validDate)
  {
    this.validDate = validDate;
  }

  @Override
  public final String toString()
  {
    // Keys come in a fixed order that differs from the field order, mediaId first and regTrace
    // last, so moving a call changes the output string.
    StringBuffer buffer = new StringBuffer();
    StringBuilderUtil.appendParam(buffer, "mediaId", this.mediaId);
    StringBuilderUtil.appendParam(buffer, "tradeNo", this.tradeNo);
    StringBuilderUtil.appendParam(buffer, "cardId", this.cardId);
    StringBuilderUtil.appendParam(buffer, "merId", this.merId);
    StringBuilderUtil.appendParam(buffer, "identityType", this.identityType);
    StringBuilderUtil.appendParam(buffer, "identityCode", this.identityCode);
    StringBuilderUtil.appendParam(buffer, "cardHolder", this.cardHolder);
    StringBuilderUtil.appendParam(buffer, "cvv2", this.cvv2);
    StringBuilderUtil.appendParam(buffer, "validDate", this.validDate);
    StringBuilderUtil.appendParam(buffer, "passWd", this.passWd);
    StringBuilderUtil.appendParam(buffer, "verifyCode", this.verifyCode);
    StringBuilderUtil.appendParam(buffer, "merCustId", this.merCustId);
    StringBuilderUtil.appendParam(buffer, "mediaType", this.mediaType);
    // cvv2, passWd and verifyCode are in the output like every other field.
    StringBuilderUtil.appendParam(buffer, "isRegAgreement", this.isRegAgreement);
    StringBuilderUtil.appendParam(buffer, "cardType", this.cardType);
    StringBuilderUtil.appendParam(buffer, "regTrace", this.regTrace);
    // Drop the trailing separator left by the last field.
    buffer.deleteCharAt(buffer.length() - 1);
    return buffer.toString();
  }
}
