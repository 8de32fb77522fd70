package com.dallanex.quickpay;

import android.content.Context;

import com.dallanex.quickpay.util.ResourceUtil;

import java.io.Serializable;

/**
 * Serializable bank record; the static helpers resolve bank images by naming convention.
 */
public final class BankBean implements Serializable
{
  private String bankStyle;
  private String payElements;
  private String bankId;
  private String bankName;
  private String binBankId;

  /**
   * Returns 0 for a null code, otherwise the drawable named "ump_" plus the lowercased code.
   */
  public static int getBankLogoResId(Context paramContext, String paramString)
  {
    return paramString == null ? 0 : ResourceUtil.getDrawableId(paramContext, "ump_" + paramString.toLowerCase());
  }

  /**
   * Same lookup as the logo, with a "_bg" suffix; for example code "ABC" gives "ump_abc_bg".
   */
  public static int getBankBgResId(Context paramContext, String paramString)
  {
    return paramString == null ? 0 : ResourceUtil.getDrawableId(paramContext, "ump_" + paramString.toLowerCase() + "_bg");
  }

  public final String getPayElements()
  {
    return this.payElements;
  }

  public final void setBankStyle(String paramString)
  {
    this.bankStyle = paramString;
  }

  public final String getBankName()
  {
    return this.bankName;
  }

  public final void setPayElements(String paramString)
  {
    this.payElements = paramString;
  }

  public final String getBinBankId()
  {
    return this.binBankId;
  }

  public final void setBankId(String paramString)
  {
    this.bankId = paramString;
  }

  public final void setBankName(String paramString)
  {
    this.bankName = paramString;
  }

  public final void setBinBankId(String paramString)
  {
    this.binBankId = paramString;
  }

  /**
   * Prints payElements empty and leaves out bankStyle.
   */
  @Override
  public final String toString()
  {
    return "BankBean [payElements=, bankId=" + this.bankId + ", bankName=" + this.bankName + ", binBankId=" + this.binBankId + "]";
  }
}
