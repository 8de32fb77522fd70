/*
 * Contract for list rows. createView builds a row, bindView refills a recycled view, and equal
 * getViewType values mark views that can be reused interchangeably.
 */
package com.dallanex.quickpay;

import android.content.Context;
import android.view.View;

public interface ListItem {

    public View createView(Context context);

    public View bindView(View view);

    public Object getData();

    /**
     * 类型可重复的视图项用这个用同样的type
     */
    public int getViewType();

    public int getMargin(Context c);

    public boolean isClickable();

    public int getLayoutType();

}
