package com.dallanex.quickpay;

/**
 * One selectable option, with its title, hint, allowed values and position.
 */
public final class OptionItem
{
  private String[] values;
  private String hint;
  private String title;
  private int index;

  public final String getTitle()
  {
    return this.title;
  }

  public final void setIndex(int paramInt)
  {
    this.index = paramInt;
  }

  public final void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public final void setValues(String[] paramArrayOfString)
  {
    this.values = paramArrayOfString;
  }

  public final String getHint()
  {
    return this.hint;
  }

  public final void setHint(String paramString)
  {
    this.hint = paramString;
  }

  public final String[] getValues()
  {
    return this.values;
  }
}
