/*
 * Four shared ViewGroup.LayoutParams, built once in the static initializer when the class is first
 * used.
 */
package com.dallanex.quickpay;

import android.view.ViewGroup;

public final class Layouts
{
  /**
   * Each field is a single instance that every view using it shares, so changing its width or
   * height changes it for all of them.
   */
  public static ViewGroup.LayoutParams matchParams;
  public static ViewGroup.LayoutParams wrapParams;
  public static ViewGroup.LayoutParams matchWrapParams;
  public static ViewGroup.LayoutParams wrapMatchParams;

  static
  {
    matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    wrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    matchWrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    wrapMatchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }
}
