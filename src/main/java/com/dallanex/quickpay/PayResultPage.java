/*
 * Builds the payment result page. Both constructors record the result code on the activity. The
 * longer one also keeps the order, trade and pay info, and builds a BindResultPage to render that
 * info. buildContent draws the page only for result "0000": a colored header with an icon, texts
 * and the formatted order amount, then the pay info view when pay info exists, then a button whose
 * clicks go to ResultButtonClickListener. Any other code makes the page manager go back instead.
 */
package com.dallanex.quickpay;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.DialogUtil;

public class PayResultPage extends BasePage
{

    /**
     * Leaves payInfo and infoView null, so buildContent skips the pay info view.
     */
    public PayResultPage(DallanexActivity umpayactivity, String s)
    {
        super(umpayactivity, "", true);
        clickListener = new ResultButtonClickListener(this);
        resultCode = s;
        umpayactivity.setResultCode(s);
    }

    public PayResultPage(DallanexActivity umpayactivity, String s, String s1, UmpSdkParamBean umpsdkparambean, String s2, boolean flag)
    {
        super(umpayactivity, "", true);
        clickListener = new ResultButtonClickListener(this);
        resultCode = s;
        orderNo = s1;
        paramBean = umpsdkparambean;
        tradeNo = s2;
        // payInfo comes from the param bean, and infoView is built from the same arguments.
        // infoView is used only when payInfo is not null.
        UmpPayInfoBean umppayinfobean = umpsdkparambean.getPayInfoBean();
        payInfo = umppayinfobean;
        umpayactivity.setResultCode(s);
        BindResultPage bindresultpage = new BindResultPage(umpayactivity, s, s1, umpsdkparambean, s2, flag);
        infoView = bindresultpage;
    }

    /**
     * Builds the header block as a RelativeLayout whose children are placed against each other
     * through the ids set here. Sizes go through DensityUtil.toPixels.
     */
    private View getResultView()
    {
        RelativeLayout relativelayout = new RelativeLayout(activity);
        android.widget.LinearLayout.LayoutParams layoutparams = createLinearMatchWidth();
        relativelayout.setLayoutParams(layoutparams);
        int i = DensityUtil.toPixels(activity, 19F);
        relativelayout.setPadding(0, 0, 0, i);
        relativelayout.setBackgroundColor(0xffe58a12);
        ImageView imageview = new ImageView(activity);
        imageview.setId(0x342454);
        android.widget.RelativeLayout.LayoutParams layoutparams1 = createRelativeWrap();
        int j = DensityUtil.toPixels(activity, 15F);
        int k = DensityUtil.toPixels(activity, 19F);
        layoutparams1.setMargins(j, k, 0, 0);
        imageview.setLayoutParams(layoutparams1);
        DallanexActivity s = activity;
        int i1 = com.dallanex.quickpay.util.ResourceUtil.getResourceId(s, "ump_pay_success");
        imageview.setBackgroundResource(i1);
        relativelayout.addView(imageview);
        TextView textview = new TextView(activity);
        android.widget.RelativeLayout.LayoutParams layoutparams2 = createRelativeWrap();
        int j1 = DensityUtil.toPixels(activity, 14F);
        int k1 = DensityUtil.toPixels(activity, 19F);
        layoutparams2.setMargins(j1, k1, 0, 0);
        // Rule 1 is RelativeLayout.RIGHT_OF, so this text sits to the right of the image with id
        // 0x342454.
        layoutparams2.addRule(1, 0x342454);
        textview.setLayoutParams(layoutparams2);
        textview.setText("");
        textview.setId(0x342455);
        // -1 is opaque white as an ARGB int.
        textview.setTextColor(-1);
        textview.setTextSize(16F);
        relativelayout.addView(textview);
        TextView textview1 = new TextView(activity);
        android.widget.RelativeLayout.LayoutParams layoutparams3 = createRelativeWrap();
        // Rules 1 and 6 are RIGHT_OF and ALIGN_TOP, so the amount sits right of text 0x342455 with
        // its top aligned to it.
        layoutparams3.addRule(1, 0x342455);
        layoutparams3.addRule(6, 0x342455);
        textview1.setLayoutParams(layoutparams3);
        textview1.setTextColor(-1);
        textview1.setTextSize(36F);
        textview1.setId(0x342456);
        // Turning off font padding and adding -2 top and bottom padding draws the large amount
        // text tighter to its bounds.
        textview1.setIncludeFontPadding(false);
        textview1.setPadding(0, -2, 0, -2);
        // The amount comes from the activity's order info, formatted by DialogUtil.formatAmount.
        String s1 = DialogUtil.formatAmount(activity.orderInfo.getAmount());
        textview1.setText(s1);
        relativelayout.addView(textview1);
        TextView textview2 = new TextView(activity);
        android.widget.RelativeLayout.LayoutParams layoutparams4 = createRelativeWrap();
        int i2 = DensityUtil.toPixels(activity, 15F);
        int j2 = DensityUtil.toPixels(activity, 4F);
        layoutparams4.setMargins(i2, j2, 0, 0);
        // Rules 5 and 3 are ALIGN_LEFT and BELOW, so this text lines up with the left edge of text
        // 0x342455 and sits under the amount 0x342456.
        layoutparams4.addRule(5, 0x342455);
        layoutparams4.addRule(3, 0x342456);
        textview2.setLayoutParams(layoutparams4);
        textview2.setText("");
        textview2.setTextColor(-1);
        textview2.setTextSize(23F);
        relativelayout.addView(textview2);
        return relativelayout;
    }

    @Override
    protected final void buildContent(LinearLayout linearlayout)
    {
        // Only result "0000" draws the page.
        if("0000".equals(resultCode))
        {
            View view = getResultView();
            linearlayout.addView(view);
            // payInfo is null after the short constructor, or when the param had no pay info bean.
            // In that case infoView is not touched.
            if(payInfo != null)
            {
                View view1 = infoView.createPayInfoView(payInfo);
                linearlayout.addView(view1);
            }
            android.widget.LinearLayout.LayoutParams layoutparams = createLinearMatchWidth();
            int i = DensityUtil.toPixels(activity, 18F);
            int j = DensityUtil.toPixels(activity, 70F);
            int k = DensityUtil.toPixels(activity, 18F);
            layoutparams.setMargins(i, j, k, 0);
            // The button gets the shared buttonId.
            Button button = (Button)createButton(buttonId, "");
            button.setLayoutParams(layoutparams);
            DallanexActivity s = activity;
            String s1 = "ump_forward_btn_normal";
            String s2 = "ump_forward_btn_forcus";
            // The normal and pressed looks come from these two drawable resource names.
            ButtonStateDrawable buttonstatedrawable = new ButtonStateDrawable(s, s1, s2);
            Drawable drawable = buttonstatedrawable.getStateDrawable();
            button.setBackgroundDrawable(drawable);
            android.view.View.OnClickListener onclicklistener = clickListener;
            button.setOnClickListener(onclicklistener);
            linearlayout.addView(button);
            return;
        } else
        {
            // Any other result code leaves the content empty and returns to the previous page.
            activity.getPageManager().goBack();
            return;
        }
    }

    private View.OnClickListener clickListener;
    private String orderNo;
    private UmpSdkParamBean paramBean;
    private UmpPayInfoBean payInfo;
    private String resultCode;
    private String tradeNo;
    private BindResultPage infoView;
    /**
     * Public, static and not final, so every instance shares the one id.
     */
    public static int buttonId = 0x500001;

}
