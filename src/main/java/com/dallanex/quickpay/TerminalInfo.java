package com.dallanex.quickpay;

import com.dallanex.quickpay.util.StringBuilderUtil;

/**
 * Device and client details sent to the server; toString builds the parameter string.
 */
public final class TerminalInfo
{
  private String imei;
  private String imsi;
  private String appId;
  private String merId;
  private String channelId;
  private String terminalId;
  private String mobileId;
  private String bankCode;
  private String clientVersion;
  private String clientType;
  private String mobileType;
  private String systemVersion;
  private String upopKeyVersion;
  private String umpKeyVersion;
  /**
   * Defaults to "" rather than null, so it still has a value when no card type is set.
   */
  private String cardType = "";
  private String sign;
  private String tradeNo;
  private String merCustId;
  private String resolution;

  public final void setMerId(String paramString)
  {
    this.merId = paramString;
  }

  public final void setSign(String paramString)
  {
    this.sign = paramString;
  }

  public final void setBankCode(String paramString)
  {
    this.bankCode = paramString;
  }

  public final void setMerCustId(String paramString)
  {
    this.merCustId = paramString;
  }

  public final void setTerminalId(String paramString)
  {
    this.terminalId = paramString;
  }

  public final void setChannelId(String paramString)
  {
    this.channelId = paramString;
  }

  public final void setImei(String paramString)
  {
    this.imei = paramString;
  }

  public final void setImsi(String paramString)
  {
    this.imsi = paramString;
  }

  public final void setAppId(String paramString)
  {
    this.appId = paramString;
  }

  public final void setCardType(String paramString)
  {
    this.cardType = paramString;
  }

  public final void setSystemVersion(String paramString)
  {
    this.systemVersion = paramString;
  }

  public final void setMobileType(String paramString)
  {
    this.mobileType = paramString;
  }

  public final void setClientType(String paramString)
  {
    this.clientType = paramString;
  }

  public final void setClientVersion(String paramString)
  {
    this.clientVersion = paramString;
  }

  public final void setMobileId(String paramString)
  {
    this.mobileId = paramString;
  }

  public final void setUmpKeyVersion(String paramString)
  {
    this.umpKeyVersion = paramString;
  }

  public final void setUpopKeyVersion(String paramString)
  {
    this.upopKeyVersion = paramString;
  }

  public final void setTradeNo(String paramString)
  {
    this.tradeNo = paramString;
  }

  public final void setResolution(String paramString)
  {
    this.resolution = paramString;
  }

  /**
   * The parameter order is fixed here, and sign always comes last, so any new field belongs before
   * it. The call after the last field removes the one trailing character that appendParam leaves
   * behind.
   */
  @Override
  public final String toString()
  {
    StringBuffer localStringBuffer = new StringBuffer();
    StringBuilderUtil.appendParam(localStringBuffer, "terminalId", this.terminalId);
    StringBuilderUtil.appendParam(localStringBuffer, "channelId", this.channelId);
    StringBuilderUtil.appendParam(localStringBuffer, "imei", this.imei);
    StringBuilderUtil.appendParam(localStringBuffer, "imsi", this.imsi);
    StringBuilderUtil.appendParam(localStringBuffer, "appId", this.appId);
    StringBuilderUtil.appendParam(localStringBuffer, "systemVersion", this.systemVersion);
    StringBuilderUtil.appendParam(localStringBuffer, "mobileType", this.mobileType);
    StringBuilderUtil.appendParam(localStringBuffer, "clientType", this.clientType);
    StringBuilderUtil.appendParam(localStringBuffer, "clientVersion", this.clientVersion);
    StringBuilderUtil.appendParam(localStringBuffer, "mobileId", this.mobileId);
    StringBuilderUtil.appendParam(localStringBuffer, "umpKeyVersion", this.umpKeyVersion);
    StringBuilderUtil.appendParam(localStringBuffer, "upopKeyVersion", this.upopKeyVersion);
    StringBuilderUtil.appendParam(localStringBuffer, "tradeNo", this.tradeNo);
    StringBuilderUtil.appendParam(localStringBuffer, "resolution", this.resolution);
    StringBuilderUtil.appendParam(localStringBuffer, "merCustId", this.merCustId);
    StringBuilderUtil.appendParam(localStringBuffer, "bankCode", this.bankCode);
    StringBuilderUtil.appendParam(localStringBuffer, "cardType", this.cardType);
    StringBuilderUtil.appendParam(localStringBuffer, "merId", this.merId);
    StringBuilderUtil.appendParam(localStringBuffer, "sign", this.sign);
    // Drop the trailing separator left by the last field.
    localStringBuffer.deleteCharAt(localStringBuffer.length() - 1);
    return localStringBuffer.toString();
  }
}
