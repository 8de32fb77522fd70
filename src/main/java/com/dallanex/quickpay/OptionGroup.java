/*
 * A key paired with a list of items, plus a search over a list of such groups.
 */
package com.dallanex.quickpay;

import java.util.ArrayList;
import java.util.Iterator;

public final class OptionGroup
{
  private String key;
  private ArrayList items;

  /**
   * Returns the stored items list of the first group whose key equals searchKey, or null when none
   * match; every element must be an OptionGroup with a non-null key.
   */
  public static ArrayList findGroupItems(ArrayList groups, String searchKey)
  {
    Iterator iterator = groups.iterator();
    while (iterator.hasNext()) {
      OptionGroup group = (OptionGroup)iterator.next();
      if (group.key.equals(searchKey)) {
        return group.items;
      }
    }
    return null;
  }

  public final void setKey(String key)
  {
    this.key = key;
  }

  public final void setItems(ArrayList items)
  {
    this.items = items;
  }
}
