/*
 * Builds a header panel in code. A bank background image sits on the left; to its right are a
 * label, the formatted order amount and a prompt line, all placed by RelativeLayout rules that
 * refer to one another through fixed IDs. The amount is read from the activity's order info once,
 * at construction, and is not refreshed later. setMontyText and setPromptText change the label and
 * prompt afterwards, and getPromptText reads the prompt back.
 */
package com.dallanex.quickpay;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dallanex.quickpay.util.DensityUtil;
import com.dallanex.quickpay.util.DialogUtil;
import com.dallanex.quickpay.util.ResourceUtil;

/**
 * 显示银行背景、付款金额与提示文字的视图
 */
public final class BankInfoView extends RelativeLayout {
    // Widget IDs for layout references
    private static final int BG_ID = 3417172;
    /**
     * These IDs, together with BG_ID, anchor the RIGHT_OF, ALIGN_TOP, ALIGN_LEFT and BELOW rules
     * below. Changing or duplicating one misplaces every view positioned against it.
     */
    private static final int MONEY_TITLE_ID = 3417173;
    private static final int MONEY_VALUE_ID = 3417174;
    private static final int PROMPT_TEXT_ID = 2372246;
    
    /**
     * Label beside the amount; it starts empty and is filled by setMontyText.
     */
    private TextView montyView;
    private TextView promptView;
    private DallanexActivity activity;
    
    public BankInfoView(DallanexActivity activity, String bankId) {
        super(activity);
        
        this.setId(3294599);
        this.activity = activity;
        this.setBackgroundColor(0xffe58a12);
        
        ImageView header = new ImageView(activity);
        header.setId(BG_ID);
        RelativeLayout.LayoutParams params = BasePage.createRelativeWrap();
        params.leftMargin = DensityUtil.dipToPx(activity, 5.3333335f);
        header.setLayoutParams(params);
        // A non-positive resource ID means no bank-specific background was found for bankId, so a
        // generic drawable looked up by name is used instead.
        int resId = BankBean.getBankBgResId(activity, bankId);
        if (resId <= 0) {
            header.setBackgroundDrawable(activity.getResources()
                    .getDrawable(ResourceUtil.getDrawableId(activity,"ump_otherbank_bg")));
        } else {
            header.setBackgroundDrawable(activity.getResources().getDrawable(resId));
        }
        addView(header);
        
        montyView = new TextView(activity);
        params = BasePage.createRelativeWrap();
        params.leftMargin = DensityUtil.dipToPx(activity, 23.333334f);
        params.topMargin = DensityUtil.dipToPx(activity, 22.666666f);
        // Depends on the background image carrying BG_ID, set above.
        params.addRule(RelativeLayout.RIGHT_OF, BG_ID);
        montyView.setLayoutParams(params);
        montyView.setText("");
        montyView.setId(MONEY_TITLE_ID);
        montyView.setTextColor(-1);
        montyView.setTextSize(16);
        addView(montyView);
        
        TextView amount = new TextView(activity);
        params = BasePage.createRelativeWrap();
        // Right of the label and sharing its top edge, so the label and the amount read as one
        // row.
        params.addRule(RelativeLayout.RIGHT_OF, MONEY_TITLE_ID);
        params.addRule(RelativeLayout.ALIGN_TOP, MONEY_TITLE_ID);
        amount.setLayoutParams(params);
        amount.setTextColor(-1);
        amount.setTextSize(36);
        amount.setId(MONEY_VALUE_ID);
        // Font padding is turned off and a small negative vertical padding is applied, which pulls
        // the large amount text tight to the label's top edge.
        amount.setIncludeFontPadding(false);
        amount.setPadding(0, -2, 0, -2);
        amount.setText(DialogUtil.formatAmount(activity.orderInfo.getAmount()));
        addView(amount);
        
        promptView = new TextView(activity);
        params = BasePage.createRelativeWrap();
        params.topMargin = DensityUtil.dipToPx(activity, 13.333333f);
        params.addRule(RelativeLayout.ALIGN_LEFT, MONEY_TITLE_ID);
        // Starts at the label's left edge, directly beneath the amount.
        params.addRule(RelativeLayout.BELOW, MONEY_VALUE_ID);
        promptView.setLayoutParams(params);
        promptView.setIncludeFontPadding(false);
        promptView.setText("本服务由易收银与" + activity.orderInfo.getBankName() + "");
        promptView.setId(PROMPT_TEXT_ID);
        promptView.setTextColor(-6802944);
        promptView.setTextSize(14.666667f);
        addView(promptView);
    }

    public final String getPromptText() {
        // Returns an empty string, not null, when the prompt view is absent.
        return promptView != null ? promptView.getText().toString() : "";
    }

    /**
     * Besides setting the label, this replaces the prompt's layout params. The prompt becomes
     * vertically centred and left-aligned with the label, losing its BELOW rule and top margin.
     */
    public final void setMontyText(String text) {
        if (montyView != null) {
            montyView.setText(text);
        }
        if (promptView != null) {
            RelativeLayout.LayoutParams params = BasePage.createRelativeWrap();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_LEFT, MONEY_TITLE_ID);
            promptView.setLayoutParams(params);
            promptView.invalidate();
        }
    }

    public final void setPromptText(String text) {
        if (promptView != null) {
            promptView.setText(text);
        }
    }
}
