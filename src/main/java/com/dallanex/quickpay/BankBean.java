/*
 * Serializable holder for one bank's details, with two static helpers that turn a bank code into a
 * drawable resource id by name.
 */
package com.dallanex.quickpay;

import android.content.Context;

import com.dallanex.quickpay.util.ResourceUtil;

import java.io.Serializable;

public final class BankBean implements Serializable
{
  /**
   * bankStyle and bankId are set only; no getter in this class reads them back.
   */
  private String bankStyle;
  private String payElements;
  private String bankId;
  private String bankName;
  private String binBankId;

  /**
   * Looks up the drawable named "ump_" plus the lowercased code, so code "XYZ" resolves "ump_xyz";
   * a null code returns 0 without any lookup.
   */
  public static int getBankLogoResId(Context context, String bankCode)
  {
    return bankCode == null ? 0 : ResourceUtil.getDrawableId(context, "ump_" + bankCode.toLowerCase());
  }

  /**
   * Same lookup with "_bg" appended: "XYZ" resolves "ump_xyz_bg", and null gives 0.
   */
  public static int getBankBgResId(Context context, String bankCode)
  {
    return bankCode == null ? 0 : ResourceUtil.getDrawableId(context, "ump_" + bankCode.toLowerCase() + "_bg");
  }

  public final String getPayElements()
  {
    return this.payElements;
  }

  public final void setBankStyle(String bankStyle)
  {
    this.bankStyle = bankStyle;
  }

  public final String getBankName()
  {
    return this.bankName;
  }

  public final void setPayElements(String payElements)
  {
    this.payElements = payElements;
  }

  public final String getBinBankId()
  {
    return this.binBankId;
  }

  public final void setBankId(String bankId)
  {
    this.bankId = bankId;
  }

  public final void setBankName(String bankName)
  {
    this.bankName = bankName;
  }

  public final void setBinBankId(String binBankId)
  {
    this.binBankId = binBankId;
  }

  @Override
  public final String toString()
  {
    return "BankBean [payElements=, bankId=" + this.bankId + ", bankName=" + this.bankName + ", binBankId=" + this.binBankId + "]";
  }
}
