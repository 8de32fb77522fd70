/*
 * Collects device, client and merchant details about the terminal and renders them as one
 * parameter string in toString. Every field has a setter and none has a getter, so toString is the
 * only way the values leave the object. Each field goes through StringBuilderUtil.appendParam in a
 * fixed order, ending with sign, and the buffer is then trimmed by one character.
 */
package com.dallanex.quickpay;

import com.dallanex.quickpay.util.StringBuilderUtil;

public final class TerminalInfo
{
  /**
   * imei and imsi are stored as given; this class reads nothing from the device itself.
   */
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
   * cardType alone starts as an empty string; every other field is null until its setter runs.
   */
  private String cardType = "";
  private String sign;
  private String tradeNo;
  private String merCustId;
  /**
   * resolution is a free string; nothing here builds it from the screen size.
   */
  private String resolution;

  public final void setMerId(String merId)
  {
    this.merId = merId;
  }

  public final void setSign(String sign)
  {
    this.sign = sign;
  }

  public final void setBankCode(String bankCode)
  {
    this.bankCode = bankCode;
  }

  /**
   * Setters store their argument unchanged, and a field set twice keeps the last value.
   */
  public final void setMerCustId(String merCustId)
  {
    this.merCustId = merCustId;
  }

  public final void setTerminalId(String terminalId)
  {
    this.terminalId = terminalId;
  }

  public final void setChannelId(String channelId)
  {
    this.channelId = channelId;
  }

  public final void setImei(String imei)
  {
    this.imei = imei;
  }

  public final void setImsi(String imsi)
  {
    this.imsi = imsi;
  }

  public final void setAppId(String appId)
  {
    this.appId = appId;
  }

  /**
   * Passing null here replaces the empty default, so cardType then reaches appendParam as null.
   */
  public final void setCardType(String cardType)
  {
    this.cardType = cardType;
  }

  public final void setSystemVersion(String systemVersion)
  {
    this.systemVersion = systemVersion;
  }

  public final void setMobileType(String mobileType)
  {
    this.mobileType = mobileType;
  }

  public final void setClientType(String clientType)
  {
    this.clientType = clientType;
  }

  public final void setClientVersion(String clientVersion)
  {
    this.clientVersion = clientVersion;
  }

  public final void setMobileId(String mobileId)
  {
    this.mobileId = mobileId;
  }

  public final void setUmpKeyVersion(String umpKeyVersion)
  {
    this.umpKeyVersion = umpKeyVersion;
  }

  public final void setUpopKeyVersion(String upopKeyVersion)
  {
    this.upopKeyVersion = upopKeyVersion;
  }

  public final void setTradeNo(String tradeNo)
  {
    this.tradeNo = tradeNo;
  }

  public final void setResolution(String resolution)
  {
    this.resolution = resolution;
  }

  @Override
  public final String toString()
  {
    StringBuffer buffer = new StringBuffer();
    // The key order is fixed, with terminal and channel first, then device and client details,
    // trade and merchant data, and sign last, so moving a call changes the output string.
    StringBuilderUtil.appendParam(buffer, "terminalId", this.terminalId);
    StringBuilderUtil.appendParam(buffer, "channelId", this.channelId);
    StringBuilderUtil.appendParam(buffer, "imei", this.imei);
    StringBuilderUtil.appendParam(buffer, "imsi", this.imsi);
    StringBuilderUtil.appendParam(buffer, "appId", this.appId);
    StringBuilderUtil.appendParam(buffer, "systemVersion", this.systemVersion);
    StringBuilderUtil.appendParam(buffer, "mobileType", this.mobileType);
    StringBuilderUtil.appendParam(buffer, "clientType", this.clientType);
    StringBuilderUtil.appendParam(buffer, "clientVersion", this.clientVersion);
    StringBuilderUtil.appendParam(buffer, "mobileId", this.mobileId);
    StringBuilderUtil.appendParam(buffer, "umpKeyVersion", this.umpKeyVersion);
    StringBuilderUtil.appendParam(buffer, "upopKeyVersion", this.upopKeyVersion);
    StringBuilderUtil.appendParam(buffer, "tradeNo", this.tradeNo);
    StringBuilderUtil.appendParam(buffer, "resolution", this.resolution);
    StringBuilderUtil.appendParam(buffer, "merCustId", this.merCustId);
    StringBuilderUtil.appendParam(buffer, "bankCode", this.bankCode);
    StringBuilderUtil.appendParam(buffer, "cardType", this.cardType);
    StringBuilderUtil.appendParam(buffer, "merId", this.merId);
    // sign is just the value given to setSign; nothing in this class computes it.
    StringBuilderUtil.appendParam(buffer, "sign", this.sign);
    // Drop the trailing separator left by the last field.
    buffer.deleteCharAt(buffer.length() - 1);
    return buffer.toString();
  }
}
