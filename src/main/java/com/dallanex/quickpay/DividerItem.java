/*
 * Supplies a non-clickable separator row for lists driven through ListItem. The row is a
 * full-width container holding an image line, drawn with the drawable resolved from the name
 * ump_qucikpay_line_list. The line is pinned to the bottom and inset on both sides by the margin
 * given at construction. The row carries no data.
 */
package com.dallanex.quickpay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallanex.quickpay.util.ResourceUtil;

public final class DividerItem implements ListItem {
    /**
     * -1 means no inset, because getMargin maps it to 0. For example, new DividerItem(-1) draws
     * edge to edge, while new DividerItem(20) insets 20 pixels on each side. The value is used
     * directly as leftMargin and rightMargin with no conversion.
     */
    private int margin = -1;
    public DividerItem(int margin){
        this.margin=margin;
    }
        
    @Override
    public final View createView(Context context) {

        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
        
        ImageView iv = new ImageView(context);
        iv.setId(7183);
        
        iv.setBackgroundResource(ResourceUtil.getDrawableId(context, "ump_qucikpay_line_list"));
        LinearLayout.LayoutParams ll1=BasePage.createLinearMatchWidth();
        ll1.gravity=Gravity.BOTTOM;
        ll1.leftMargin=getMargin(context);
        ll1.rightMargin=getMargin(context);
        ll.addView(iv,ll1);
        
        return ll;
    }

    @Override
    public final View bindView(View convertView) {
        ImageView iv=(ImageView)convertView.findViewById(7183);
        if(iv!=null){
            // A recycled divider may come from an item with a different margin, so both insets are
            // rewritten from this item's value.
            LinearLayout.LayoutParams l=(LinearLayout.LayoutParams)iv.getLayoutParams();
            l.leftMargin=getMargin(convertView.getContext());
            l.rightMargin=getMargin(convertView.getContext());
        }
        return convertView;
    }
        
    @Override
    public final Object getData() {
        return null;
    }
        
    @Override
    public final int getViewType() {            
        return 4391;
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
        return 4;
    }


}
