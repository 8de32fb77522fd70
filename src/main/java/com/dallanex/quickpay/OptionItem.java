/*
 * Plain holder of an option's title, hint, value array and index.
 */
package com.dallanex.quickpay;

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

  /**
   * index is set only; this class never reads it.
   */
  public final void setIndex(int index)
  {
    this.index = index;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }

  public final void setValues(String[] values)
  {
    this.values = values;
  }

  public final String getHint()
  {
    return this.hint;
  }

  public final void setHint(String hint)
  {
    this.hint = hint;
  }

  /**
   * Returns the stored array itself, so changes made through it show in the item.
   */
  public final String[] getValues()
  {
    return this.values;
  }
}
