package com.dallanex.quickpay;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Named list of option items, looked up by key.
 */
public final class OptionGroup
{
  private String key;
  private ArrayList items;

  /**
   * Returns the items of the first group whose key equals the given string, or null if none
   * matches; a group with a null key throws.
   */
  public static ArrayList findGroupItems(ArrayList paramArrayList, String paramString)
  {
    Iterator localIterator = paramArrayList.iterator();
    while (localIterator.hasNext()) {
      OptionGroup localOptionGroup = (OptionGroup)localIterator.next();
      if (localOptionGroup.key.equals(paramString)) {
        return localOptionGroup.items;
      }
    }
    return null;
  }

  public final void setKey(String paramString)
  {
    this.key = paramString;
  }

  public final void setItems(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }
}
