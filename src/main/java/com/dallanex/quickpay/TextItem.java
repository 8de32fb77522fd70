/*
 * A non-clickable list row that shows a fixed text in a 20sp TextView. The TextView is indented
 * dip2px(33.33) inside a vertically centred LinearLayout of height dip2px(56). getData returns
 * that text. createView builds the row, and bindView rewrites the text of a recycled row found by
 * id 8481.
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

public final class TextItem implements ListItem {
    private String text;
    /**
     * Never reassigned here, so getMargin always returns 0.
     */
    private int margin = -1;
    
    public TextItem(String text){
        this.text=text;
    }
    
    @Override
    public final View createView(Context context) {
        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,DensityUtil.dip2px(context, 56.0F)));
        ll.setGravity(Gravity.CENTER_VERTICAL);//设置相对居中
        // Container id 8480 equals getViewType, following the same pattern as the other row types.
        ll.setId(8480);
        ll.setPadding(0, 0, 0, 0);
        
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(ColorTheme.colorDarkSlate);
        tv.setTextSize(20f);
        tv.setId(8481);

        LinearLayout.LayoutParams tvParams = BasePage.createLinearMatchWidth();
        tvParams.leftMargin=DensityUtil.dip2px(context, 33.333332F);
        tv.setLayoutParams(tvParams);
        ll.addView(tv);
        
        return ll;
    }
    
    @Override
    public final View bindView(View convertView) {
        TextView tv = (TextView)convertView.findViewById(8481);
        if(tv!=null){
            tv.setText(text);
        }
        return convertView;
    }
        
    @Override
    public final Object getData() {
        return this.text;
    }
        
    @Override
    public final int getViewType() {            
        return 8480;
    }
        
    @Override
    public final int getMargin(Context context) {
        return margin==-1?0:margin;
    }
    @Override
    public final boolean isClickable(){
        return false;
    }
    
    @Override
    public final int getLayoutType() {
        // Layout type 0, unlike the 2, 3 and 4 used by the bank and divider rows.
        return 0;
    }

}
