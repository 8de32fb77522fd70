/*
 * Builds a list row with a bank logo followed by the bank name. The logo resource comes from
 * BankBean.getBankLogoResId, using the bean's bin bank id. createView lays out a vertically
 * centred LinearLayout holding the ImageView, with dip2px(33.33) on each side, and a TextView.
 * bindView reuses a recycled row by finding both children by id and resetting the text and the
 * logo.
 */
package com.dallanex.quickpay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.ResourceUtil;

/**
 * 带银行Logo的银行列表项
 */
public final class BankIconItem implements ListItem {
    
    /**
     * Never reassigned, so getMargin resolves to dip2px(16).
     */
    private int margin=-1;
    private BankBean item;

    public BankIconItem(BankBean item) {
        this.item = item;
    }
        
    @Override
    public final View createView(Context context) {
        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT,DensityUtil.dip2px(context, 56.0F)));
        ll.setGravity(Gravity.CENTER_VERTICAL);//设置相对居中
        // The container id equals getViewType's 2789, while 2790 and 2791 are the child ids that
        // bindView searches for.
        ll.setId(2789);


        ImageView iv = new ImageView(context);
        iv.setImageResource(BankBean.getBankLogoResId(context, item.getBinBankId()));
        iv.setId(2791);
        LinearLayout.LayoutParams imageParams = BasePage.createLinearWrap();
        imageParams.leftMargin=DensityUtil.dip2px(context, 33.333332F);
        imageParams.rightMargin=DensityUtil.dip2px(context, 33.333332F);
        ll.addView(iv,imageParams);

        TextView tv = new TextView(context);
        tv.setText(item.getBankName());
        tv.setTextColor(ColorTheme.colorSlateBlue);
        tv.setTextSize(18.666666F);
        tv.setId(2790);
        ll.addView(tv);

        return ll;
    }
    
    @Override
    public final View bindView(View convertView) {
        TextView tv = (TextView)convertView.findViewById(2790);
        if(tv!=null){
            tv.setText(item.getBankName());
        }
        // The logo is reset as well, since a recycled row may still show another bank's image. A
        // child that is missing is skipped rather than causing a failure.
        ImageView image = (ImageView)convertView.findViewById(2791);
        if(image != null){
            int bankLogoResId = BankBean.getBankLogoResId(convertView.getContext(), item.getBinBankId());
            image.setImageResource(bankLogoResId);
        }
        return convertView;
    }
        
    @Override
    public final Object getData() {
        return this.item;
    }
        
    @Override
    public final int getViewType() {            
        return 2789;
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
        // Layout type 2 sets this row apart from the text-only AgTextItem, which uses 3.
        return 2;
    }

}
