package com.dallanex.quickpay;

import android.view.ViewGroup;

public final class Layouts
{
  public static ViewGroup.LayoutParams matchParams;
  public static ViewGroup.LayoutParams wrapParams;
  public static ViewGroup.LayoutParams matchWrapParams;
  public static ViewGroup.LayoutParams wrapMatchParams;

  /**
   * In Android LayoutParams, -1 means MATCH_PARENT and -2 means WRAP_CONTENT.
   */
  static
  {
    matchParams = new ViewGroup.LayoutParams(-1, -1);
    wrapParams = new ViewGroup.LayoutParams(-2, -2);
    matchWrapParams = new ViewGroup.LayoutParams(-1, -2);
    wrapMatchParams = new ViewGroup.LayoutParams(-2, -1);
  }
}
