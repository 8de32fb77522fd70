package com.dallanex.quickpay;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * The bank list as a page.
 */
public final class OptionListLayout extends LinearLayout {
    public OptionListLayout(Context context, ListView list) {
        super(context);
        setOrientation(VERTICAL);
        addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
