package com.dallanex.quickpay;

import com.dallanex.quickpay.util.StringBuilderUtil;

/**
 * Request fields for a card payment, serialised by toString into the parameter string sent with
 * the payment.
 */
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
   * Starts as "" rather than null, so the field has a value even when no card type is set.
   */
  private String cardType = "";
  private String isRegAgreement;
  private String regTrace;

  public final void setRegTrace(String paramString)
  {
    this.regTrace = paramString;
  }

  public final void setCardType(String paramString)
  {
    this.cardType = paramString;
  }

  public final void setIsRegAgreement(String paramString)
  {
    this.isRegAgreement = paramString;
  }

  public final void setMediaId(String paramString)
  {
    this.mediaId = paramString;
  }

  public final void setTradeNo(String paramString)
  {
    this.tradeNo = paramString;
  }

  public final void setCardId(String paramString)
  {
    this.cardId = paramString;
  }

  public final void setMerId(String paramString)
  {
    this.merId = paramString;
  }

  public final void setIdentityType(String paramString)
  {
    this.identityType = paramString;
  }

  public final void setIdentityCode(String paramString)
  {
    this.identityCode = paramString;
  }

  public final void setCardHolder(String paramString)
  {
    this.cardHolder = paramString;
  }

  public final void setPassWd(String paramString)
  {
    this.passWd = paramString;
  }

  public final void setMerCustId(String paramString)
  {
    this.merCustId = paramString;
  }

  public final void setMediaType(String paramString)
  {
    this.mediaType = paramString;
  }

  public final void setVerifyCode(String paramString)
  {
    this.verifyCode = paramString;
  }

  public final void setCvv2(String paramString)
  {
    this.cvv2 = paramString;
  }

  public final void setValidDate(String paramString)
  {
    this.validDate = paramString;
  }

  /**
   * The field order here fixes the order of the parameters in the output, so changing it changes
   * the wire string; all sixteen fields are always appended.
   */
  @Override
  public final String toString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    StringBuilderUtil.appendParam(localStringBuffer, "mediaId", this.mediaId);
    StringBuilderUtil.appendParam(localStringBuffer, "tradeNo", this.tradeNo);
    StringBuilderUtil.appendParam(localStringBuffer, "cardId", this.cardId);
    StringBuilderUtil.appendParam(localStringBuffer, "merId", this.merId);
    StringBuilderUtil.appendParam(localStringBuffer, "identityType", this.identityType);
    StringBuilderUtil.appendParam(localStringBuffer, "identityCode", this.identityCode);
    StringBuilderUtil.appendParam(localStringBuffer, "cardHolder", this.cardHolder);
    StringBuilderUtil.appendParam(localStringBuffer, "cvv2", this.cvv2);
    StringBuilderUtil.appendParam(localStringBuffer, "validDate", this.validDate);
    StringBuilderUtil.appendParam(localStringBuffer, "passWd", this.passWd);
    StringBuilderUtil.appendParam(localStringBuffer, "verifyCode", this.verifyCode);
    StringBuilderUtil.appendParam(localStringBuffer, "merCustId", this.merCustId);
    StringBuilderUtil.appendParam(localStringBuffer, "mediaType", this.mediaType);
    StringBuilderUtil.appendParam(localStringBuffer, "isRegAgreement", this.isRegAgreement);
    StringBuilderUtil.appendParam(localStringBuffer, "cardType", this.cardType);
    StringBuilderUtil.appendParam(localStringBuffer, "regTrace", this.regTrace);
    // Drop the trailing separator left by the last field.
    localStringBuffer.deleteCharAt(localStringBuffer.length() - 1);
    return localStringBuffer.toString();
  }
}
