/*
 * Builds a list row that shows a bank name with no logo, for lists that drive their rows through
 * ListItem. createView makes a fresh LinearLayout of height dip2px(56) holding one TextView.
 * bindView refills a recycled row by finding that TextView by id and resetting the name.
 */
package com.dallanex.quickpay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallanex.quickpay.util.DensityUtil;

/**
 * 普通的银行项列表(无Logo)
 */
public final class AgTextItem implements ListItem {
    
    /**
     * Nothing here reassigns this, so it stays -1 and getMargin always falls back to dip2px(16).
     */
    private int margin=-1;
    private BankBean item;

    public AgTextItem(BankBean item) {
        this.item = item;
    }
        
    @Override
    public final View createView(Context context) {
        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,DensityUtil.dip2px(context, 56F)));
        // This id matches getViewType's 2640, and 2641 below is the id bindView looks up. Changing
        // only one side leaves recycled rows showing the previous bank's name.
        ll.setId(2640);
        
        TextView tv = new TextView(context);
        tv.setText(item.getBankName());
        tv.setTextColor(ColorTheme.colorSlateBlue);
        tv.setTextSize(18.666666F);
        tv.setId(2641);
        
        LinearLayout.LayoutParams tvParams = BasePage.createLinearMatchWidth();
        tvParams.leftMargin=DensityUtil.dip2px(context, 33.333332F);
        tv.setLayoutParams(tvParams);
        // This is set after setLayoutParams, but on the same params object the TextView holds, so
        // the vertical centering still applies at layout.
        tvParams.gravity=Gravity.CENTER_VERTICAL;
        
        ll.addView(tv);
        return ll;
    }
    
    @Override
    public final View bindView(View convertView) {
        TextView tv = (TextView)convertView.findViewById(2641);
        if(tv!=null){
            tv.setText(item.getBankName());
        }
        return convertView;
    }
        
    @Override
    public final Object getData() {
        return this.item;
    }
        
    @Override
    public final int getViewType() {            
        return 2640;
    }
        
    @Override
    public final int getMargin(Context context) {
        return margin==-1?DensityUtil.dip2px(context, 16F):margin;
    }
    @Override
    public final boolean isClickable(){
        return true;
    }
    

    @Override
    public final int getLayoutType() {
        return 3;
    }
}
